/*
 * Shows one podcast episode by putting the Compose screen, driven by the fragment's view model,
 * inside a ComposeView. It also sets the toolbar title once the view model's clip has loaded.
 */
package dk.eb.android.app.podcast.episode

import android.os.Bundle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil3.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import dk.eb.android.app.R
import dk.eb.android.app.composeutils.AppTheme
import dk.eb.android.app.core.dl.LocalImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EpisodeDetailsFragment : Hilt_EpisodeDetailsFragment() {
  private val viewModel: EpisodeDetailsViewModel by viewModels()
  @Inject lateinit var imageLoader: ImageLoader

  override fun onCreateLayout(view: ComposeView) {
    view.setContent {
      AppTheme {
        // Every composable under this block that reads LocalImageLoader gets the injected loader.
        CompositionLocalProvider(LocalImageLoader provides imageLoader) {
          EpisodeDetailsScreen(viewModel)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Tied to the fragment's lifecycle, so if the fragment is destroyed before the clip arrives
    // the wait is cancelled and no title is set.
    lifecycleScope.launch {
      val clip = viewModel.clipDeferred.await()
      toolbar.title =
          getString(R.string.podcast_episode_number, clip.episodeNumber)
    }
  }
}
