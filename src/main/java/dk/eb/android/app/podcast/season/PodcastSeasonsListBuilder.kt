/*
 * Builds a lazy list from one header item and one item per season, all drawing on the same UI
 * state and events.
 */
package dk.eb.android.app.podcast.season

import androidx.compose.foundation.lazy.LazyListScope

class PodcastSeasonsListBuilder(
	val uiState: PodcastSeasonsViewModel.UiState,
	val uiEvents: PodcastSeasonsViewModel.UiEvents,
) : Function1<LazyListScope, Unit> {
	override fun invoke(scope: LazyListScope) {
		scope.item { SeasonsHeaderItem(uiState, uiEvents) }

		val seasons = uiState.seasons
		// Each item reads seasons by its list index.
		scope.items(
			count = seasons.size,
			itemContent = { SeasonsItemsContent(itemContent = seasons[it], uiState, uiEvents) }
		)
	}
}
