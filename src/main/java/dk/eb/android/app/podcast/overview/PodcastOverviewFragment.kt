/*
 * Shows the podcast overview as a Compose screen, supplies the injected image loader to that
 * screen, and keeps the page loading indicator in step with the view model's state. When content
 * is fetched, it sends a page-view tracking event stamped with the current UTC time, then asks the
 * view model to load the latest clips and programs.
 */
package dk.eb.android.app.podcast.overview

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil3.ImageLoader
import dk.eb.android.app.composeutils.AppTheme
import dk.eb.android.app.core.dl.LocalImageLoader
import dk.eb.android.app.core.tracking.LongboatTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.time.OffsetDateTime
import java.time.ZoneOffset

@AndroidEntryPoint
class PodcastOverviewFragment : Hilt_PodcastOverviewFragment() {

    companion object

    @Inject
    lateinit var longboatTracker: LongboatTracker

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * viewModels() ties the view model to this fragment, not its view, so the state survives when
     * the view is recreated.
     */
    private val viewModel: PodcastOverviewViewModel by viewModels()
    override fun onCreateLayout(view: ComposeView) {
        view.setContent {
            AppTheme {
                // Composables below this point that read LocalImageLoader get this injected
                // loader.
                CompositionLocalProvider(LocalImageLoader provides imageLoader) {
                    PodcastOverviewScreen(navController, viewModel)
                }
            }
        }

        // Mirrors the refreshing flag into the page loading indicator; collection lasts until the
        // fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect {
                setPageLoadingVisibility(it.refreshing)
            }
        }
    }

    override fun fetchContent() {
        longboatTracker.let { tracker ->
            lifecycleScope.launch {
                val pageUrl = LongboatTracker.buildPageUrl(tracker)
                // The timestamp is taken when the coroutine runs, in UTC.
                val offsetDate = OffsetDateTime.now(ZoneOffset.UTC)
                tracker.sendTrackingInformation("podcast-main-page", pageUrl, offsetDate)
            }
        }
        // Loading starts at once and does not wait for the tracking coroutine to finish.
        viewModel.fetchLatestClipsAndPrograms()
    }
}
