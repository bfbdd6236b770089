/*
 * Builds the overview screen's lazy list. A fixed order of single items (header, play item,
 * program item, explore entry) comes first, followed by one item per section from the UI state.
 * Every item is given the same NavController, and two of them also get the selection or show-all
 * callback.
 */
package dk.eb.android.app.podcast.overview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController

class PodcastOverviewListContent(
    private val uiState: PodcastOverviewViewModel.UiState,
    private val navController: NavController,
    private val onSelect: (PodcastOverviewViewModel.PodcastLydClip) -> Unit,
    private val onShowAll: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val uiState = this.uiState
        val navController = this.navController
        scope.item { PodcastOverviewListHeader(uiState, navController) }
        scope.item { PodcastOverviewListPlayItem(uiState, onSelect, navController) }
        scope.item { PodcastOverviewListProgramItem(uiState, onShowAll, navController) }
        scope.item { ExploreLambda(this) }
        // Compose needs lazy item keys to be unique, so two sections with the same display name
        // make the list throw.
        val list = uiState.sections
        // Stable keys (the section names) let item state follow a section when the list changes.
        scope.items(list.size, key = { list[it].displayName }) { PodcastOverviewListItemContent(list[it], navController) }
    }
}
