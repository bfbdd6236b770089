package dk.eb.android.app.podcast.season

import androidx.compose.foundation.lazy.LazyListScope

class PodcastSeasonsListBuilder(
	val uiState: PodcastSeasonsViewModel.UiState,
	val uiEvents: PodcastSeasonsViewModel.UiEvents,
) : Function1<LazyListScope, Unit> {
	override fun invoke(p1: LazyListScope) {
		// The header is always the first item and is emitted even when seasons is empty.
		p1.item { SeasonsHeaderItem(uiState, uiEvents) }

		val seasons = uiState.seasons
		p1.items(
			count = seasons.size,
			itemContent = { SeasonsItemsContent(itemContent = seasons[it], uiState, uiEvents) }
		)
	}
}
