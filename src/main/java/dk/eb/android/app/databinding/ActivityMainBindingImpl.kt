/*
 * Binds a nullable LydMediaMetaData to the artwork, title and episode views inside the activity's
 * mini player control, using the view references held by ActivityMainBinding. setMediaMetaData or
 * invalidateAll records a dirty bit under a lock on this binding and calls requestRebind. The
 * data-binding runtime later calls executeBindings, which takes and clears the bits under the same
 * lock and writes the views. The inflating constructor must run first: it fills the view
 * references and ends with invalidateAll, so a first pass is scheduled even when no metadata is
 * ever set.
 */
package dk.eb.android.app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView

import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentContainerView
import androidx.media3.ui.PlayerControlView

import coil3.load

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

import dk.eb.android.app.BR
import dk.eb.android.app.R

import io.shortcut.lydplatformsdk.domain.player.LydMediaMetaData

open class ActivityMainBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View,
    appbarLayout: AppBarLayout,
    mainActivityNavHost: FragmentContainerView,
    miniPlayer: PlayerControlView,
    navigationBottomBar: BottomNavigationView,
    navigationToolbar: MaterialToolbar,
    pageLoadingProgress: LinearProgressIndicator
) : ActivityMainBinding(
    bindingComponent, root, appbarLayout, mainActivityNavHost, miniPlayer, navigationBottomBar,
    navigationToolbar, pageLoadingProgress
) {

    // Dirty flag bits: 0x1 = mediaMetaData
    @JvmField
    var mDirtyFlags: Long = 0L

    /**
     * mapBindings fills a seven-slot array. Slots 2 to 6 come from the ids in sViewsWithIds, and
     * slots 0 and 1 are left for the root and the mini player, whose tags the private constructor
     * then clears.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

    /**
     * Casts each slot to its view type in the order the primary constructor takes them; a layout
     * whose views differ in type fails here with a ClassCastException.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : this(
        bindingComponent, root, bindings[2] as AppBarLayout, bindings[5] as FragmentContainerView,
        bindings[1] as PlayerControlView, bindings[6] as BottomNavigationView,
        bindings[3] as MaterialToolbar, bindings[4] as LinearProgressIndicator
    ) {
        (bindings[0] as View).tag = null
        miniPlayerControl.tag = null
        setRootTag(root)
        invalidateAll()
    }

    final override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 bit from setMediaMetaData is replaced by
            // 0x2. executeBindings tests 0x3, so either bit leads to the same full rebind.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only BR.mediaMetaData is handled, and any other id returns false. A non-null value of
        // another type throws on the cast.
        if (BR.mediaMetaData == variableId) {
            setMediaMetaData(variable as LydMediaMetaData?)
            return true
        }
        return false
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    final override fun executeBindings() {
        // Copies and clears the bits in one locked step, so a setter call during the view updates
        // sets a fresh bit and schedules another pass instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val mediaMetaData = mMediaMetaData
        if ((dirtyFlags and 0x3L) != 0L) {
            // The three lookups search the control's view tree on every pass, and the !! requires
            // the mini player layout to contain these ids.
            val imageView: ImageView = miniPlayerControl.findViewById<ImageView>(R.id.podcast_player_image)!!
            // With no metadata or no artwork uri, a load is still issued with an empty string
            // instead of the call being skipped.
            imageView.load(mediaMetaData?.artworkUri ?: "")

            miniPlayerControl.findViewById<MaterialTextView>(R.id.podcast_player_title)!!.text =
                mediaMetaData?.title ?: ""

            // Example: trackNumber 7 formats podcast_episode_number with 7. A null metadata or a
            // null trackNumber sets the episode text to null.
            val trackNumber = mediaMetaData?.trackNumber
            miniPlayerControl.findViewById<MaterialTextView>(R.id.podcast_player_episode)!!.text =
                if (trackNumber != null) {
                    miniPlayerControl.resources.getString(R.string.podcast_episode_number, trackNumber.toInt())
                } else {
                    null
                }
        }
    }

    /**
     * True while any dirty bit is set, that is from a setter or invalidateAll until the next
     * executeBindings.
     */
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * The field is written before the bit is set, so the pass that requestRebind schedules reads
     * this value.
     */
    final override fun setMediaMetaData(mediaMetaData: LydMediaMetaData?) {
        this.mMediaMetaData = mediaMetaData
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        synchronized(this) {}
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The numbers are slot indices in the mapBindings array and match the casts in the
            // private constructor.
            sViewsWithIds.put(R.id.appbar_layout, 2)
            sViewsWithIds.put(R.id.navigation_toolbar, 3)
            sViewsWithIds.put(R.id.page_loading_progress, 4)
            sViewsWithIds.put(R.id.main_activity_nav_host, 5)
            sViewsWithIds.put(R.id.navigation_bottom_bar, 6)
        }
    }
}
