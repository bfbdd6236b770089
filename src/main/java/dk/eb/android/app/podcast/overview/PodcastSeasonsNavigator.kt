/*
 * Reports the tapped program's id to the selection callback, then navigates to that program's
 * seasons.
 */
package dk.eb.android.app.podcast.overview

import androidx.navigation.NavController
import io.shortcut.lydplatformsdk.domain.programs.LydProgram

class PodcastSeasonsNavigator(
    private val onProgramSelected: Function1<String, Unit>,
    private val program: LydProgram,
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        val onProgramSelected = this.onProgramSelected
        val id = program.id
        // The callback runs before navigation, and the same id is passed to the seasons
        // destination.
        onProgramSelected(id)
        this.navController.navigate(
            PodcastOverviewFragmentDirections.PodcastOverviewToPodcastSeasons(this.program.id),
        )
    }
}
