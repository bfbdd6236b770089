/*
 * Renders the podcast overview as one vertical scroll with pull-to-refresh, built from a single
 * UiState snapshot. PodcastOverviewScreen collects the view model's uiState and passes each new
 * value down, so a state change recomposes the whole list. Its rows appear in a fixed order:
 * latest episodes, continue listening, the highlighted program and then one row per category
 * section. Each row is wrapped in SectionContainer for a shared title and padding. Taps either
 * call back into the view model (refresh, play, section sync) or navigate through the
 * NavController.
 */
package dk.eb.android.app.podcast.overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import dk.eb.android.app.R
import dk.eb.android.app.composeutils.RemoteImage
import dk.eb.android.app.podcast.overview.ui.podcastCardSimple
import dk.eb.android.app.podcast.overview.ui.podcastCardWithPlayer
import dk.eb.android.app.podcast.overview.ui.sectionDivider
import dk.eb.android.app.podcast.requiresAccess
import dk.eb.android.app.podcast.shared.CurrentlyPlayingItem
import io.shortcut.lydplatformsdk.domain.programs.LydProgram
import io.shortcut.lydplatformsdk.domain.programs.Section

/**
 * Gives every section the same frame: 24dp side padding, a 24dp gap above the headline title and
 * an 18dp gap before the content lambda. The lambda runs in ColumnScope, so whatever it emits
 * stacks under the title.
 */
@Composable
fun SectionContainer(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = 24.dp)
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(text = title, style = MaterialTheme.typography.headlineSmall)
        Spacer(modifier = Modifier.height(18.dp))
        content()
    }
}

@Composable
fun ContinueListeningSection(
    items: List<PodcastOverviewViewModel.PodcastLydClip>,
    currentItem: CurrentlyPlayingItem?,
    onClipPlay: (PodcastOverviewViewModel.PodcastLydClip) -> Unit,
    onClipClick: (PodcastOverviewViewModel.PodcastLydClip) -> Unit
) {
    // The clips go in a plain Column, not a lazy list, so every clip in the list is composed at
    // once. This keeps it from nesting a second vertical lazy list inside the outer LazyColumn.
    SectionContainer(stringResource(id = R.string.podcast_overview_continue_listening)) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            items.forEach { clip ->
                podcastCardWithPlayer(
                    item = clip,
                    currentlyPlaying = currentItem,
                    onPlayClicked = { onClipPlay(clip) },
                    onEpisodeClicked = { onClipClick(clip) }
                )
                // The spacer follows every card, including the last, so three clips add three 16dp
                // gaps.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Shows one featured program: a tappable image, a name/season/episode line, an optional subtitle
 * and a summary cut to three lines.
 */
@Composable
fun HighlightedProgram(
    imageUrl: String,
    programName: String,
    subtitle: String?,
    seasonNumber: Int,
    episodeNumber: Int,
    summary: String,
    showPlusIcon: Boolean,
    onClick: () -> Unit
) {
    SectionContainer(stringResource(id = R.string.podcast_overview_highlighted)) {
        // Only this image box is clickable, so the texts below it do not react to taps. Clipping
        // before clickable keeps the touch ripple inside the rounded corners.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10))
                .clickable(enabled = true, onClick = onClick)
        ) {
            RemoteImage(imageUrl = imageUrl)

            // The icon is declared after the image inside the Box, so it is drawn on top of it at
            // the top-left corner.
            if (showPlusIcon) {
                Image(
                    painter = painterResource(id = R.drawable.ic_eb_plus_white),
                    contentDescription = null,
                    modifier = Modifier
                        .size(55.dp)
                        .align(Alignment.TopStart)
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // The three values fill the format arguments of the string resource in the order name,
        // season, episode.
        Text(
            text = stringResource(
                R.string.podcast_name_season_and_episode_number,
                programName,
                seasonNumber,
                episodeNumber
            ),
            color = colorResource(id = R.color.podcast_highlighted_name_and_season),
            style = MaterialTheme.typography.titleMedium
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The 6dp spacer exists only with a subtitle, so a missing subtitle also removes its gap.
        if (subtitle != null) {
            Text(text = subtitle, style = MaterialTheme.typography.headlineSmall.copy(fontSize = 18.sp))
            Spacer(modifier = Modifier.height(6.dp))
        }

        Text(
            text = summary,
            style = MaterialTheme.typography.bodyLarge,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Lists a category's programs in a horizontal LazyRow. Items have no key, so they are identified
 * by their position in section.programs.
 */
@Composable
fun PodcastByCategorySection(
    section: Section,
    onProgramClick: (LydProgram) -> Unit
) {
    SectionContainer(section.displayName) {
        LazyRow {
            items(section.programs) { program -> PodcastByCategoryItemContent(program, onProgramClick) }
        }
    }
}

@Composable
fun PodcastByCategoryItemContent(program: LydProgram, onProgramClick: (LydProgram) -> Unit) {
                // A null subtitle is replaced because podcastCardSimple takes a non-null String.
                // The plus icon shows whenever the access requirement reports that access is
                // needed.
                podcastCardSimple(
                    imageUrl = program.image,
                    title = program.title,
                    subtitle = program.subtitle ?: "",
                    showPlusIcon = program.accessRequirement.requiresAccess(),
                    onPodcastClicked = { onProgramClick(program) })
}

/**
 * Horizontal row of the latest episode cards, one per clip in list, in list order.
 */
@Composable
fun LatestEpisodesList(
    list: List<PodcastOverviewViewModel.PodcastLydClip>,
    onClipClick: (PodcastOverviewViewModel.PodcastLydClip) -> Unit
) {
    SectionContainer(stringResource(id = R.string.podcast_overview_latest)) {
        LazyRow {
            items(list) { clip -> LatestEpisodesItemContent(clip, onClipClick) }
        }
    }
}

@Composable
fun LatestEpisodesItemContent(
    clip: PodcastOverviewViewModel.PodcastLydClip,
    onClipClick: (PodcastOverviewViewModel.PodcastLydClip) -> Unit
) {
                // The card reads its fields from the inner lydClip. The click still passes the
                // outer PodcastLydClip wrapper, which is the type onClipClick expects.
                val clipItem = clip.lydClip
                podcastCardSimple(
                    imageUrl = clipItem.image,
                    title = stringResource(
                        R.string.podcast_episode_number,
                        clipItem.episodeNumber
                    ),
                    subtitle = clipItem.title,
                    showPlusIcon = clipItem.accessRequirement.requiresAccess(),
                    onPodcastClicked = { onClipClick(clip) }
                )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun PodcastOverviewList(
    navController: NavController,
    uiState: PodcastOverviewViewModel.UiState,
    onRefresh: () -> Unit,
    onSectionClick: (String) -> Unit,
    onPlayClick: (PodcastOverviewViewModel.PodcastLydClip) -> Unit,
) {

    // The same remembered state goes to both the box and its indicator, so the indicator follows
    // the drag gesture of this box.
    val pullToRefreshState = rememberPullToRefreshState()

    // isRefreshing comes from uiState.refreshing, so the spinner stays until the view model clears
    // that flag. onRefresh only calls the callback. The three fixed rows always occupy list slots
    // even when they render nothing. Section rows are keyed by displayName, and LazyColumn
    // requires keys to be unique, so two sections with the same displayName are not allowed.
    PullToRefreshBox(
        isRefreshing = uiState.refreshing,
        onRefresh = onRefresh,
        modifier = Modifier.background(Color.Black).fillMaxSize(),
        state = pullToRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                modifier = Modifier.align(Alignment.TopCenter),
                state = pullToRefreshState,
                isRefreshing = uiState.refreshing,
            )
        }) {
        // Compose only renders what's in view — the rest are skipped
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentPadding = PaddingValues(bottom = 12.dp)
        ) {
            // Latest
            item { PodcastOverviewListHeader(uiState, navController) }

            // ContinueListening
            item { PodcastOverviewListPlayItem(uiState, onPlayClick, navController) }

            // HighlightProgram
            item { PodcastOverviewListProgramItem(uiState, onSectionClick, navController) }

            // Sections
            items(uiState.sections, key = { it.displayName }) { section ->
                PodcastOverviewListItemContent(section, navController)
            }
        }
    }
}

/**
 * Passes an EpisodeDetailsNavigator built from the NavController and 0 as the click handler for
 * latest-episode cards, followed by a divider.
 */
@Composable
fun PodcastOverviewListHeader(uiState: PodcastOverviewViewModel.UiState, navController: NavController) {
    LatestEpisodesList(
        uiState.latestPodcasts,
        onClipClick = EpisodeDetailsNavigator(navController, 0)
    )
    sectionDivider()
}

@Composable
fun PodcastOverviewListPlayItem(
    uiState: PodcastOverviewViewModel.UiState,
    onPlayClick: (PodcastOverviewViewModel.PodcastLydClip) -> Unit,
    navController: NavController,
) {
    // When the flag is false, the slot emits nothing, not even the divider. latestPlayedPodcast
    // supplies the cards and currentlyPlayingItem is passed through to each player card.
    if (uiState.showContinueListeningSection) {
        ContinueListeningSection(
            uiState.latestPlayedPodcast,
            uiState.currentlyPlayingItem,
            onPlayClick,
            EpisodeDetailsNavigator(navController, 1)
        )
        sectionDivider()
    }
}

@Composable
fun PodcastOverviewListProgramItem(
    uiState: PodcastOverviewViewModel.UiState,
    onSectionClick: (String) -> Unit,
    navController: NavController,
) {
    // Copying the property into a local val lets the null check smart-cast it for the calls below.
    val highlightedProgram = uiState.highlightedProgram
    if (highlightedProgram != null) {
        // The header line is filled from the program's seasonCount and episodeTypeCount.full. The
        // click handler is built from onSectionClick, which PodcastOverviewScreen routes to
        // syncProgramClips, together with the program and the NavController.
        HighlightedProgram(
            imageUrl = highlightedProgram.image,
            programName = highlightedProgram.title,
            subtitle = highlightedProgram.subtitle,
            seasonNumber = highlightedProgram.seasonCount,
            episodeNumber = highlightedProgram.episodeTypeCount.full,
            summary = highlightedProgram.description,
            showPlusIcon = highlightedProgram.accessRequirement.requiresAccess(),
            onClick = PodcastSeasonsNavigator(onSectionClick, highlightedProgram, navController)
        )
        sectionDivider()
    }
}

@Composable
fun PodcastOverviewListItemContent(section: Section, navController: NavController) {
    // Program cards in category sections navigate straight to the seasons destination with
    // program.id. Unlike the highlighted program, they do not go through onSectionClick.
    PodcastByCategorySection(
        section = section,
        onProgramClick = { program ->
            navController.navigate(
                PodcastOverviewFragmentDirections.PodcastOverviewToPodcastSeasons(
                    program.id
                )
            )
        }
    )
}

@Composable
fun PodcastOverviewScreen(
    navController: NavController,
    podcastOverviewViewModel: PodcastOverviewViewModel
) {

    // collectAsState turns the view model's state stream into Compose state, so each emission
    // recomposes the list with the new snapshot.
    val state by podcastOverviewViewModel.uiState.collectAsState()

    Surface {
        // Every callback delegates to the view model. Refresh refetches clips and programs, a
        // section click syncs clips for the given id string, and play starts the chosen clip.
        PodcastOverviewList(
            navController,
            state,
            onRefresh = { podcastOverviewViewModel.fetchLatestClipsAndPrograms() },
            onSectionClick = { podcastOverviewViewModel.syncProgramClips(it) },
            onPlayClick = { clip -> podcastOverviewViewModel.playPodcast(clip) }
        )
    }
}
