package dk.eb.android.app.podcast.overview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavController
import dk.eb.android.app.core.dl.SelectorFunction

class PodcastOverviewListContent(
    private val uiState: PodcastOverviewViewModel.UiState,
    private val navController: NavController,
    private val onSelect: (PodcastOverviewViewModel.PodcastLydClip) -> Unit,
    private val onShowAll: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * Four fixed items are added first, in this order, and the sections follow them, so this order
     * is the on-screen order.
     */
    override fun invoke(scope: LazyListScope) {
        val uiState = this.uiState
        val navController = this.navController
        scope.a(ComposableLambdaImpl(-1769214419, PodcastOverviewListHeader(uiState, navController), true))
        scope.a(ComposableLambdaImpl(1314380438, PodcastOverviewListPlayItem(uiState, this.onSelect, navController), true))
        scope.a(ComposableLambdaImpl(-1642094603, PodcastOverviewListProgramItem(uiState, this.onShowAll, navController), true))
        scope.a(`ComposableSingletons$PodcastOverviewScreenKt`.staticItemContent)
        val list = uiState.sections
        // Key function for the list items.
        val keySelector = SelectorFunction(5)
        // The second argument is the key lambda and the third the content type, and stable keys
        // let item state follow a section when the list changes.
        scope.items(list.size, PodcastOverviewListItemMapper(keySelector, list), PodcastOverviewListItemKeys(list), ComposableLambdaImpl(-632812321, PodcastOverviewListItemContent(list, navController), true))
    }
}
