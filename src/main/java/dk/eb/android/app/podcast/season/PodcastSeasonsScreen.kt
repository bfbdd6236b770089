/*
 * Composables draw a podcast series screen: a spinner while loading, otherwise a scrolling list
 * with a header and one row per entry in uiState.seasons. PodcastSeasonsViewModelScreen turns the
 * view model's uiState into Compose state and passes it, with the uiEvents callbacks, down through
 * PodcastSeasonsScreen to the header and to each row. The header shows series info with a
 * description that can be folded open or shut, then season tabs that report taps through
 * onSelectSeason. Season numbers here count from 1, while TabRow counts tabs from 0.
 */
package dk.eb.android.app.podcast.season

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dk.eb.android.app.R
import dk.eb.android.app.composeutils.RemoteImage
import dk.eb.android.app.composeutils.accentColor

@Composable
fun PodcastSeasonTabs(
  seasonCount: Int,
  selectedSeason: Int,
  onSeasonSelected: (Int) -> Unit,
) {
  if (seasonCount > 1) { // No need to show tabs if there is only one season
    // selectedSeason counts from 1 and TabRow counts from 0, so with 3 seasons and season 2
    // selected the index is 1.
    TabRow(
      selectedTabIndex = selectedSeason - 1,
      modifier = Modifier.fillMaxWidth()
    ) {
      (1..seasonCount).forEach { i ->
        Tab(
          selected = i == selectedSeason,
          onClick = { onSeasonSelected(i) },
          text = { Text(i.toString()) }
        )
      }
    }
    // This gap exists only when the tabs do, so a single season adds no space below the header.
    Spacer(Modifier.height(8.dp))
  }
}

@Composable
fun PodcastSeriesInfo(
  image: String,
  title: String,
  seasonCount: Int,
  episodesCount: Int,
  trailerCount: Int,
  bonusEpisodeCount: Int,
  description: String,
) {
  // Tapping the description or the read more row flips this flag, and remember keeps it across
  // recompositions.
  var isExpanded by remember { mutableStateOf(false) }
  // This flag is only ever set to true, so the button stays visible after expanding and the text
  // can be folded again.
  var showExpandButton by remember { mutableStateOf(false) }
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically
    ) {
      RemoteImage(
        image,
        Modifier
          .size(150.dp)
          .clip(MaterialTheme.shapes.medium)
      )
      Spacer(Modifier.width(8.dp))
      Column(
        modifier = Modifier,
      ) {
        Text(
          title,
          style = MaterialTheme.typography.titleLarge,
        )
        // Each count line appears only when its count is above zero; the count is passed twice,
        // once to pick the plural form and once as the format argument.
        if (seasonCount > 0) {
          Text(pluralStringResource(R.plurals.podcast_seasons, seasonCount, seasonCount), color = accentColor)
        }
        if (episodesCount > 0) {
          Text(pluralStringResource(R.plurals.podcast_episodes, episodesCount, episodesCount), color = accentColor)
        }
        if (trailerCount > 0) {
          Text(pluralStringResource(R.plurals.podcast_trailers, trailerCount, trailerCount), color = accentColor)
        }
        if (bonusEpisodeCount > 0) {
          Text(pluralStringResource(R.plurals.podcast_bonus_episodes, bonusEpisodeCount, bonusEpisodeCount), color = accentColor)
        }
      }
    }
    Spacer(Modifier.height(16.dp))
    // Folded, the text stops at 10 lines with an ellipsis, and unfolded it has no limit;
    // animateContentSize animates the change in height.
    val maxLines = if (isExpanded) Int.MAX_VALUE else 10
    Text(
      description,
      modifier = Modifier
        .fillMaxWidth()
        .animateContentSize()
        .clickable { isExpanded = !isExpanded },
      overflow = TextOverflow.Ellipsis,
      maxLines = maxLines,
      // Show the expand button once the text gets cut off
      onTextLayout = { textLayoutResult ->
        if (textLayoutResult.hasVisualOverflow) {
          showExpandButton = true
        }
      },
    )
    if (showExpandButton) {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 4.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
      ) {
        Row(
          modifier = Modifier
            .clickable { isExpanded = !isExpanded },
        ) {
          // Keyed on isExpanded, so the label's resource id is worked out again each time the flag
          // flips.
          val translationResource = remember(isExpanded) { if (isExpanded) R.string.read_less else R.string.read_more }
          Text(stringResource(translationResource))
          val icon = if (isExpanded) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown
          // The label text is reused as the content description, so screen readers announce the
          // same action.
          Icon(
            icon,
            stringResource(translationResource),
            Modifier.padding(bottom = 8.dp)
          )
        }
      }
    } else {
      // Without the button, this gap stands in for its space so the heading below sits lower.
      Spacer(Modifier.height(16.dp))
    }

    Spacer(Modifier.height(32.dp))
    // Only a count of exactly 1 picks the single season heading; 0 and higher counts use the other
    // one.
    Text(
      stringResource(if (seasonCount == 1) R.string.podcast_series_one_season_header else R.string.podcast_series_season_header),
      style = MaterialTheme.typography.titleLarge,
    )
  }
}

@Composable
fun PodcastSeasonsScreen(uiState: PodcastSeasonsViewModel.UiState, uiEvents: PodcastSeasonsViewModel.UiEvents) {
  Surface {
    // While loading, a centred spinner takes the whole screen in place of the list.
    if (uiState.isLoading) {
      Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
      ) {
        CircularProgressIndicator()
      }
    } else {
      LazyColumn(
        modifier = Modifier
          .fillMaxSize()
      ) {
        // The header is the first list item, so it scrolls away with the rows under it.
        item { SeasonsHeaderItem(uiState, uiEvents) }

        // No keys are given, so each row is matched by its position in uiState.seasons.
        items(uiState.seasons) { SeasonsItemsContent(it, uiState, uiEvents) }
      }
    }
  }
}

@Composable
fun SeasonsHeaderItem(uiState: PodcastSeasonsViewModel.UiState, uiEvents: PodcastSeasonsViewModel.UiEvents) {
  PodcastSeriesInfo(
    uiState.image,
    uiState.title,
    uiState.seasonCount,
    uiState.episodesCount,
    uiState.trailerCount,
    uiState.bonusEpisodeCount,
    uiState.description,
  )
  // The selected tab's number, counting from 1, goes straight to onSelectSeason.
  PodcastSeasonTabs(uiState.seasonCount, uiState.currentlySelectedSeason, uiEvents.onSelectSeason)
}

@Composable
fun SeasonsItemsContent(
  itemContent: PodcastSeasonsViewModel.PodcastItemVm,
  uiState: PodcastSeasonsViewModel.UiState,
  uiEvents: PodcastSeasonsViewModel.UiEvents,
) {
  // The events take the clip, the item callbacks the item.
  PodcastEpisodeItem(
    itemContent,
    uiState.currentlyPlayingItem,
    { uiEvents.onEpisodeClicked(it.clip) },
    { uiEvents.onPlayClicked(it.clip) },
  )
}


@Composable
fun PodcastSeasonsViewModelScreen(model: PodcastSeasonsViewModel) {
  // Each new uiState value recomposes the screen; uiEvents is read directly and is not observed
  // for changes.
  val uiState by model.uiState.collectAsState()
  PodcastSeasonsScreen(uiState, model.uiEvents)
}
