/*
 * Binds a nullable LydMediaMetaData into the podcast bottom sheet: a background image passed
 * through DrawableToGradient, the episode artwork, the episode and series titles, and an
 * episode-number line. setMediaMetaData and invalidateAll set dirty bits under a lock on this
 * binding and call requestRebind. executeBindings later clears the bits and pushes the values to
 * the views. The value given to setMediaMetaData is cast to LydPlaybackState and stored in
 * mMediaMetaData, and executeBindings reads it from there.
 */
package dk.eb.android.app.databinding

import android.util.SparseIntArray
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.media3.ui.PlayerControlView

import coil3.load
import coil3.request.transformations

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import dk.eb.android.app.BR
import dk.eb.android.app.R
import dk.eb.android.app.podcast.utils.DrawableToGradient

import io.shortcut.lydplatformsdk.domain.player.LydMediaMetaData
import io.shortcut.lydplatformsdk.domain.player.LydPlaybackState

open class BottomsheetPodcastPlayerBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View,
    podcastPlayerLayout: CoordinatorLayout,
    podcastPlayerEpisode: MaterialTextView,
    podcastPlayerImage: ShapeableImageView,
    podcastPlayerTitle: MaterialTextView,
    expandedPodcastPlayerControl: PlayerControlView,
    podcastPlayerImageExpanded: ShapeableImageView,
    podcastPlayerTitleExpand: MaterialTextView
) : BottomsheetPodcastPlayerBinding(
    bindingComponent, root, podcastPlayerLayout, podcastPlayerEpisode, podcastPlayerImage, podcastPlayerTitle,
    expandedPodcastPlayerControl, podcastPlayerImageExpanded, podcastPlayerTitleExpand
) {

    /**
     * Finds the views of the inflated layout: the tagged ones by tag, the others by the ids in
     * sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds))

    /**
     * Slot order differs from parameter order: 0 is podcastPlayerLayout, 1 podcastPlayerImage, 2
     * podcastPlayerImageExpanded, 3 podcastPlayerTitle, 4 podcastPlayerTitleExpand, 5
     * podcastPlayerEpisode and 10 expandedPodcastPlayerControl. A view of another type fails the
     * cast.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : this(
        bindingComponent, root, bindings[0] as CoordinatorLayout, bindings[5] as MaterialTextView,
        bindings[1] as ShapeableImageView, bindings[3] as MaterialTextView, bindings[10] as PlayerControlView,
        bindings[2] as ShapeableImageView, bindings[4] as MaterialTextView,
    ) {
        // The binding tags are cleared, and the binding is stored on the root view.
        rootLayout.tag = null
        podcastPlayerEpisode.tag = null
        backgroundImage.tag = null
        episodeTitle.tag = null
        podcastEpisodeImage.tag = null
        seriesTitle.tag = null
        setRootTag(root)
        invalidateAll()
    }

    // Dirty flag bits: 0x1 = mediaMetaData
    @JvmField
    var mDirtyFlags: Long = 0L

    final override fun executeBindings() {
        // Reads and zeroes the bits in one locked step. Bit 0x1 comes from setMediaMetaData and
        // bit 0x2 from invalidateAll, and the 0x3 tests below accept either.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val playbackState = mMediaMetaData
        // These stay null when the metadata is null. That clears both titles and passes a null uri
        // to the artwork image below.
        var mediaMetaDataArtworkUri: String? = null
        var mediaMetaDataTitle: String? = null
        var mediaMetaDataArtist: String? = null
        // Example: after invalidateAll with no metadata set, dirtyFlags is 0x2, so this block is
        // skipped, but the view updates below still run with the null values.
        if ((dirtyFlags and 0x3L) != 0L && playbackState != null) {
            mediaMetaDataArtworkUri = playbackState.artworkUri
            mediaMetaDataTitle = playbackState.title
            mediaMetaDataArtist = playbackState.artist
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            val episodeView = podcastPlayerEpisode
            // With null metadata the episode text is left untouched and keeps what it showed
            // before, unlike the titles and images.
            if (playbackState != null) {
                val discNumber = playbackState.discNumber
                // A discNumber of 1 or more selects the season-and-episode string, with
                // discNumber and trackNumber as its arguments. A null, zero or negative
                // discNumber falls back to the episode number alone.
                if (discNumber != null && discNumber >= 1) {
                    // Example: discNumber 2 and trackNumber 5 format
                    // podcast_season_and_episode_number with 2 and 5.
                    episodeView.text = episodeView.context.getString(
                        R.string.podcast_season_and_episode_number,
                        discNumber,
                        playbackState.trackNumber
                    )
                } else {
                    episodeView.text = episodeView.context.getString(
                        R.string.podcast_episode_number,
                        playbackState.trackNumber
                    )
                }
            }

            val imageView = backgroundImage
            // An absent artwork uri becomes an empty string here, and each load applies a new
            // DrawableToGradient built from the view's context.
            imageView.load(mediaMetaDataArtworkUri ?: "") {
                transformations(DrawableToGradient(imageView.context))
            }

            TextViewBindingAdapter.setText(episodeTitle, mediaMetaDataTitle)

            // This image receives the uri as it is, null included, with no transformation.
            podcastEpisodeImage.load(mediaMetaDataArtworkUri)

            TextViewBindingAdapter.setText(seriesTitle, mediaMetaDataArtist)
        }
    }

    /**
     * True from any setter or invalidateAll call until executeBindings clears the bits.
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
     * Flag 0x2 marks every binding dirty.
     */
    final override fun invalidateAll() {
        synchronized(this) {
            // The assignment drops a pending 0x1 bit, and executeBindings treats 0x1 and 0x2
            // alike.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Returns true only for BR.mediaMetaData; any other id is ignored and returns false.
        if (BR.mediaMetaData == variableId) {
            setMediaMetaData(variable as LydMediaMetaData?)
            return true
        }
        return false
    }

    // The layout has no observable field.

    final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    final override fun setMediaMetaData(mediaMetaData: LydMediaMetaData?) {
        // The cast accepts null, but a non-null LydMediaMetaData that is not a LydPlaybackState
        // throws ClassCastException.
        this.mMediaMetaData = mediaMetaData as LydPlaybackState?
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
            // These ids fill slots 6 to 10. Of these, only slot 10 is passed on to the primary
            // constructor.
            sViewsWithIds.put(R.id.media_player_layout, 6)
            sViewsWithIds.put(R.id.podcast_player_drag_handle, 7)
            sViewsWithIds.put(R.id.podcast_details_layout, 8)
            sViewsWithIds.put(R.id.player_controls_layout, 9)
            sViewsWithIds.put(R.id.expanded_podcast_player_control, 10)
        }
    }
}
