/*
 * Renders the podcast episode details page in Jetpack Compose from an EpisodeDetailsViewModel.
 * EpisodeDetailsScreen collects the view model's UiState flow and passes each new value, with its
 * UiEvents callbacks, to EpisodeDetailsContent, so every state change recomposes the page.
 * EpisodeDetailsContent stacks EpisodeMetaInfo, ButtonRow and the description text in one
 * scrolling column. EpisodeMetaInfo emits its items straight into that column instead of wrapping
 * them. Clicks only invoke UiEvents lambdas, so the view model decides every action.
 */
package dk.eb.android.app.podcast.episode

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.eb.android.app.R
import dk.eb.android.app.composeutils.PrimaryButton
import dk.eb.android.app.composeutils.RemoteImage
import dk.eb.android.app.composeutils.accentColor
import io.shortcut.lydplatformsdk.domain.downloads.LydDownloadState
import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import timber.log.Timber

/**
 * Puts the download toggle and program thumbnail on the left and the play button on the right. The
 * play button's look follows only playButtonState. onPlayClick is the same lambda in every state,
 * so the view model decides whether it starts login or toggles playback.
 */
@Composable
fun ButtonRow(
    downloadState: LydDownloadState,
    onDownloadClick: () -> Unit,
    onProgramClick: () -> Unit,
    imageUrl: String,
    playButtonState: EpisodeDetailsViewModel.PlayButtonState,
    onPlayClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Gives the download icon a 32 dp tap target with no visual click feedback. The remembered
        // interaction source stays the same across recompositions.
        Box(
            modifier =
                Modifier.size(32.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDownloadClick,
                    ),
        ) {
            // Animates the change whenever downloadState changes, drawing each state with
            // downloadStateContent.
            AnimatedContent(downloadState, content = downloadStateContent)
        }
        Spacer(modifier = Modifier.width(24.dp))
        RemoteImage(
            imageUrl = imageUrl,
            modifier =
                Modifier.size(32.dp)
                    .border(1.dp, Color.White, MaterialTheme.shapes.small)
                    .clickable { onProgramClick() },
        )
        // Takes all the leftover width, which pushes the play button to the right edge of the row.
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            content = {
                when (playButtonState) {
                    // The view model picks PAUSED while this episode is playing, so this branch
                    // shows the pause icon and pause label.
                    EpisodeDetailsViewModel.PlayButtonState.PAUSED -> {
                        Icon(
                            painter = painterResource(R.drawable.exo_styled_controls_pause),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.pause_podcast),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    // Chosen when the episode is not playing, so it offers the play icon and
                    // label.
                    EpisodeDetailsViewModel.PlayButtonState.PLAYING -> {
                        Icon(
                            painter = painterResource(R.drawable.exo_styled_controls_play),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.play_podcast),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    // Only reached for plus content while logged out, and shows text with no icon.
                    EpisodeDetailsViewModel.PlayButtonState.LOGIN ->
                        Text(
                            text = stringResource(R.string.user_profile_login_button),
                            style = MaterialTheme.typography.labelLarge,
                        )
                }
            },
            onClick = onPlayClick,
        )
    }
}

/**
 * Stateless layout of the whole page: every value comes from uiState and every click goes to
 * uiEvents.
 */
@Composable
fun EpisodeDetailsContent(
    uiState: EpisodeDetailsViewModel.UiState,
    uiEvents: EpisodeDetailsViewModel.UiEvents,
) {
    val scrollState = rememberScrollState()
    // verticalScroll comes before padding, so the padding lies inside the scrolled content and
    // moves with it.
    Column(
        modifier =
            Modifier.fillMaxSize()
                .verticalScroll(scrollState)
                .padding(vertical = 24.dp, horizontal = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        EpisodeMetaInfo(
            imageUrl = uiState.episodeImageUrl,
            onImageClick = uiEvents.onProgramClicked,
            detailsText = uiState.episodeDetailsText,
            publishedAt = uiState.publishedAt,
            title = uiState.episodeTitle,
            isEBPlusContent = uiState.isEBPlusContent,
        )

        Spacer(modifier = Modifier.height(20.dp))

        ButtonRow(
            downloadState = uiState.downloadButtonState,
            onDownloadClick = uiEvents.onDownloadClicked,
            onProgramClick = uiEvents.onProgramClicked,
            imageUrl = uiState.episodeImageUrl,
            playButtonState = uiState.playButtonState,
            onPlayClick = uiEvents.onPlayOrSignInClicked,
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = uiState.episodeDescriptionText,
            color = Color.White,
        )
    }
}

/**
 * collectAsState reads each new uiState emission, so the page recomposes whenever the view model
 * replaces its state.
 */
@Composable
fun EpisodeDetailsScreen(viewModel: EpisodeDetailsViewModel) {
    val state by viewModel.uiState.collectAsState()
    Surface {
        EpisodeDetailsContent(
            uiState = state,
            uiEvents = viewModel.uiEvents,
        )
    }
}

/**
 * Emits the cover image, details line, published line, optional plus badge and title as separate
 * children of the caller's column, so their spacing and centring come from that column.
 */
@Composable
fun EpisodeMetaInfo(
    imageUrl: String,
    onImageClick: (() -> Unit),
    detailsText: String,
    publishedAt: String,
    title: String,
    isEBPlusContent: Boolean,
) {
    RemoteImage(
        imageUrl = imageUrl,
        modifier =
            Modifier
                .clickable { onImageClick() }
                .fillMaxWidth(0.8f)
                .clip(MaterialTheme.shapes.medium),
    )

    Spacer(modifier = Modifier.height(4.dp))

    Text(
        text = detailsText,
        color = accentColor,
        style = MaterialTheme.typography.labelSmall,
    )

    Spacer(modifier = Modifier.height(2.dp))

    // The date string is built inside a try block, where composable calls such as stringResource
    // are not allowed, so the plural and error strings are read through the context instead.
    val context = LocalContext.current

    // An empty publishedAt gives an empty date, so the published line is still shown with nothing
    // where the date would go.
    val publishedDateString =
        if (publishedAt.isEmpty()) {
            ""
        } else {
            try {
                // now is read once, so the day test and the hour count both use the same instant.
                val now = OffsetDateTime.now()

                val parsedDate = OffsetDateTime.parse(publishedAt)
                // Moves the parsed instant into the device's current offset so the day check uses
                // the local calendar date. For example, 23:30+00:00 becomes 01:30 the next day at
                // +02:00.
                val date = parsedDate.withOffsetSameInstant(now.offset)
                if (
                    date.truncatedTo(ChronoUnit.DAYS).isEqual(now.truncatedTo(ChronoUnit.DAYS))
                ) {
                    // toHours truncates. Published at 08:30 and now 11:45 on the same day gives 3
                    // h 15 min, so count is 3, which serves as both the plural selector and the
                    // printed number.
                    val count = Duration.between(parsedDate, now).toHours().toInt()
                    context.resources.getQuantityString(
                        R.plurals.hours_since_published,
                        count,
                        count,
                    )
                } else {
                    // Any other day shows the day and the short month in the default locale, for
                    // example 05. Mar with an English locale.
                    DateTimeFormatter.ofPattern("dd. MMM").format(date)
                }
            } catch (e: Exception) {
                // A parse failure of any kind is logged and replaced by a localized error text, so
                // the page still renders.
                Timber.d(e, "Failed parsing published date")
                context.getString(R.string.error_parsing_date)
            }
        }
    Text(
        text =
            stringResource(
                R.string.podcast_episode_published_at,
                publishedDateString,
            ),
        color = accentColor,
        style = MaterialTheme.typography.labelSmall,
    )

    // The badge applies background before padding, so the accent fill covers the 8 dp by 2 dp
    // inner padding.
    if (isEBPlusContent) {
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.eb_plus_content_new),
            color = Color.Black,
            style = MaterialTheme.typography.labelSmall,
            modifier =
                Modifier.background(
                        color = accentColor,
                        shape = MaterialTheme.shapes.small,
                    )
                    .padding(
                        horizontal = 8.dp,
                        vertical = 2.dp,
                    ),
        )
    }

    Spacer(modifier = Modifier.height(20.dp))

    Text(
        text = title,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge,
    )
}
