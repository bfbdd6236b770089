/*
 * Hosts the podcast seasons screen in a ComposeView and reports page views to the Longboat
 * tracker. Hilt injects the image loader and tracker before they are read. The fragment-scoped
 * view model feeds both the Compose screen and the tracking URL.
 */
package dk.eb.android.app.podcast.season

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil3.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import dk.eb.android.app.composeutils.AppTheme
import dk.eb.android.app.core.dl.LocalImageLoader
import dk.eb.android.app.core.tracking.LongboatTracker
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.time.OffsetDateTime
import java.time.ZoneOffset

@AndroidEntryPoint
class PodcastSeasonsFragment : Hilt_PodcastSeasonsFragment() {
    /**
     * Hilt injects these fields through the generated base class; reading one before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var longboatTracker: LongboatTracker

    /**
     * Created lazily on first access and kept for this fragment's lifetime, so the screen and
     * tracking read the same state.
     */
    private val viewModel by viewModels<PodcastSeasonsViewModel>()

    override fun onCreateLayout(view: ComposeView) {
        view.setContent {
            AppTheme {
                // Supplies the injected loader through LocalImageLoader so images inside the
                // screen use it.
                CompositionLocalProvider(
                    LocalImageLoader provides imageLoader,
                ) {
                    PodcastSeasonsViewModelScreen(viewModel)
                }
            }
        }
    }

    /**
     * Sending runs in lifecycleScope, so it is cancelled once the fragment's lifecycle is
     * destroyed.
     */
    override fun sendTrackingData() {
        longboatTracker.let { tracker ->
            lifecycleScope.launch {
                tracker.sendTrackingInformation(
                    name = "podcast-series-overview",
                    pageUrl =
                        LongboatTracker.buildPageUrl(
                            tracker,
                            id = viewModel.getProgramId(),
                            index = viewModel.uiState.value.currentlySelectedSeason,
                        ),
                    time = OffsetDateTime.now(ZoneOffset.UTC),
                )
            }
        }
    }
}
