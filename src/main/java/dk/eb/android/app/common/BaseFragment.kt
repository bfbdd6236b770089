/*
 * Base class for fragments hosted in NewsActivity that render through a ComposeView. onCreateView
 * hands the new view to onCreateLayout. onViewCreated, which subclasses cannot override, then
 * subscribes to the activity's network monitor and calls fetchContent and then sendTrackingData.
 * The activity, toolbar and nav controller are resolved lazily on first read, so they must only be
 * read once the fragment is attached.
 */
package dk.eb.android.app.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dk.eb.android.app.R
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging
import dk.eb.android.app.news.NewsActivity
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseFragment<T : Toolbar> : Fragment() {
    open fun onCreateLayout(view: ComposeView) {}
    open fun fetchContent() {}
    open fun sendTrackingData() {}
    open fun onNetworkRestored() {}

    /**
     * The cast throws ClassCastException if the hosting activity is not a NewsActivity.
     */
    internal val newsActivityLazy =
        lazy { requireActivity() as NewsActivity }

    @Suppress("unused")
    protected val newsActivity get() = newsActivityLazy.value

    /**
     * The activity's toolbar, looked up on first read.
     */
    private val toolbarLazy = lazy { newsActivity.findViewById<T>(R.id.navigation_toolbar)!! }

    protected val toolbar get() = toolbarLazy.value

    /**
     * Throws IllegalStateException if the fragment is not in a navigation host.
     */
    private val navControllerLazy = lazy { findNavController() }

    val navController get() = navControllerLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply { onCreateLayout(this) }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and starts again for each new view.
        val networkMonitor = newsActivity.networkMonitor
        // Emissions are skipped while the state is true. From the first false onward, every
        // true emission calls onNetworkRestored.
        networkMonitor.networkState
            .dropWhile { it }
            .filter { it }
            .onEach { onNetworkRestored() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        fetchContent()
        sendTrackingData()
    }

    fun setPageLoadingVisibility(isLoading: Boolean) {
        try {
            val activity = newsActivity
            // The flag is written on the UI thread, so this can be called from any thread; only a
            // NullPointerException is caught and logged.
            activity.runOnUiThread { activity.isPageLoading = isLoading }
        } catch (ex: NullPointerException) {
            Logging.log(LogLevel.ERROR, TAG, "Exception while trying to set page loading visibility: ${ex.message}")
        }
    }

    companion object {
        private val TAG = BaseFragment::class.simpleName
    }
}
