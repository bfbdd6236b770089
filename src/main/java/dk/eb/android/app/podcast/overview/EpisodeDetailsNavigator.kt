/*
 * Handles a tap on a podcast clip by navigating from the overview to that clip's episode details.
 * The clip's data is turned into the destination's arguments with toEpisodeMetaArgs.
 */
package dk.eb.android.app.podcast.overview

import androidx.navigation.NavController
import dk.eb.android.app.podcast.episode.toEpisodeMetaArgs

class EpisodeDetailsNavigator(
    private val navController: NavController,
    private val kind: Int,
) : Function1<PodcastOverviewViewModel.PodcastLydClip, Unit> {
    override fun invoke(program: PodcastOverviewViewModel.PodcastLydClip) {
        val navController = this.navController
        val lydClip = program.lydClip
        // Kind 0 and every other value of kind make the same navigate call with the same
        // arguments.
        when (kind) {
            0 -> {
                navController.navigate(
                    PodcastOverviewFragmentDirections.PodcastOverviewToEpisodeDetails(
                        lydClip.toEpisodeMetaArgs(),
                    ),
                )
            }
            else -> {
                navController.navigate(
                    PodcastOverviewFragmentDirections.PodcastOverviewToEpisodeDetails(
                        lydClip.toEpisodeMetaArgs(),
                    ),
                )
            }
        }
    }
}
