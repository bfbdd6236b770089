/*
 * Draws one podcast episode entry in Compose: a divider, a header with artwork, an access badge
 * and the title, the description and episode label, then a row of download, progress and play
 * controls. PodcastEpisodeItem reads the clip from the PodcastItemVm and hands its fields to
 * episodeHeader, metadataText and ButtonsRow, using white text for published clips and
 * secondaryColor otherwise. A tap on the entry goes to onPlay, the play/pause button goes to
 * onSelect, and the download icon calls the view model directly. Unpublished clips get a release
 * label in place of the controls.
 */
package dk.eb.android.app.podcast.season

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import dk.eb.android.app.composeutils.RemoteImage
import dk.eb.android.app.composeutils.secondaryColor
import dk.eb.android.app.podcast.requiresAccess
import dk.eb.android.app.podcast.shared.CurrentlyPlayingItem
import dk.eb.android.app.podcast.shared.showProgressIndicator

import io.shortcut.lydplatform.R
import io.shortcut.lydplatformsdk.domain.downloads.LydDownloadState

/**
 * Builds the bottom controls from the view model and the currently playing item; it keeps no state
 * of its own, so every change shows only when the caller recomposes with new values.
 */
@Composable
fun ButtonsRow(
    podcastItemVm: PodcastSeasonsViewModel.PodcastItemVm,
    nowPlaying: CurrentlyPlayingItem?,
    onSelect: (PodcastSeasonsViewModel.PodcastItemVm) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Unpublished clips get no download, progress or play controls, only the release label in
        // the else branch.
        if (podcastItemVm.clip.isPublished) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // While a download runs, a spinner takes the 48dp slot that the download icon uses
                // in every other state.
                if (podcastItemVm.downloadState === LydDownloadState.IN_PROGRESS) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(48.dp)
                            .padding(8.dp),
                        color = Color.Red,
                    )
                } else {
                    // The download icon is always clickable and calls downloadEpisode even once
                    // the done icon is shown; this composable does not block a second download.
                    Icon(
                        painter = painterResource(
                            id = if (podcastItemVm.downloadState == LydDownloadState.DOWNLOADED)
                                R.drawable.ic_download_done
                            else R.drawable.ic_download
                        ),
                        modifier =
                        Modifier
                            .size(48.dp)
                            .padding(10.dp)
                            .clickable(onClick = podcastItemVm::downloadEpisode),
                        contentDescription = stringResource(id = dk.eb.android.app.R.string.podcast_download_episode_description)
                    )
                }

                // The weighted spacer pushes the progress bar, check mark and play button to the
                // far end of the row.
                Spacer(Modifier.weight(1f))
                // Both values are seconds turned into floats so their ratio is a fraction; for
                // example 30 seconds into a 120 second clip gives 30 / 120 = 0.25.
                val progress = podcastItemVm.clipsProgressInSeconds.toFloat()
                val duration = podcastItemVm.clip.durationSeconds.toFloat()
                // This sits inside the isPublished branch, so in practice only isSignedIn decides
                // whether the bar is drawn.
                if (podcastItemVm.isSignedIn && podcastItemVm.clip.isPublished) {
                    // nowPlaying may be null here, so showProgressIndicator has to accept a
                    // nullable item. The slug is passed so it can be matched against the
                    // playing item.
                    showProgressIndicator(
                        nowPlaying,
                        progress / duration,
                        podcastItemVm.slug,
                        Modifier
                            .width(120.dp)
                            .height(8.dp)
                    )
                }
                // The check mark appears once saved progress reaches the clip length, for example
                // 120 of 120 seconds, and stays for any larger value.
                if (podcastItemVm.isSignedIn && podcastItemVm.clip.isPublished && progress >= duration) {
                    Icon(
                        painter = painterResource(id = dk.eb.android.app.R.drawable.ic_check), contentDescription = stringResource(
                            id = dk.eb.android.app.R.string.podcast_episode_complete_marker
                        ),
                        tint = Color.Green
                    )
                }
                // The button only reports the tap; whether it starts or pauses playback is left to
                // the onSelect handler.
                IconButton(onClick = { onSelect(podcastItemVm) }) {
                    // Pause is shown only while the playing item's mediaId equals this episode's
                    // slug; in every other case PlayArrow is shown.
                    Icon(
                        imageVector = if (nowPlaying?.mediaId == podcastItemVm.slug) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        modifier = Modifier.size(48.dp),
                        contentDescription = stringResource(id = dk.eb.android.app.R.string.podcast_player_play_pause_description),
                    )
                }
            }
        } else {
            // The spacer moves the release label to the end of the row.
            Spacer(Modifier.weight(1f))
            Box {
                Text(
                    text = podcastItemVm.releaseLabel,
                    modifier = Modifier
                        .background(color = Color.White, shape = RectangleShape)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = Color.Black,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * Kotlin callers use metadataText, while the JVM sees the method as EpisodeItemText because of the
 * JvmName annotation.
 */
@Composable
@JvmName("EpisodeItemText")
fun metadataText(title: String, subtitle: String, color: Color) {
    Column(
        modifier = Modifier
            .padding(top = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The first line always uses secondaryColor and is cut to three lines with an ellipsis;
        // the color parameter affects only the second text.
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.bodySmall,
            color = secondaryColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.labelMedium,
            color = color
        )
    }
}

/**
 * Kotlin callers use episodeHeader, while the JvmName annotation gives it the JVM name
 * EpisodeItemPlayedText.
 */
@Composable
@JvmName("EpisodeItemPlayedText")
fun episodeHeader(imageUrl: String, requiresAccess: Boolean, title: String, titleColor: Color) {
    Row(
        modifier = Modifier.padding(top = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The artwork is a fixed 48dp square clipped to the theme's small shape, so every entry's
        // text column starts at the same place.
        RemoteImage(
            imageUrl = imageUrl,
            modifier = Modifier
                .size(48.dp)
                .clip(MaterialTheme.shapes.small),
        )
        // The weight lets the text column take the width the image leaves, which lets the one-line
        // title ellipsize at the edge.
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // When no access is required this inner row is empty, and the title moves up to
                // sit level with the top of the image.
                if (requiresAccess) {
                    Text(
                        text = stringResource(id = dk.eb.android.app.R.string.extra_bladet),
                        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
                        color = secondaryColor,
                    )
                    Image(
                        painter = painterResource(id = dk.eb.android.app.R.drawable.ic_eb_plus_white_black_shadow),
                        contentDescription = stringResource(id = dk.eb.android.app.R.string.plus_icon_description),
                        modifier = Modifier
                            .size(16.dp)
                            .padding(start = 4.dp)
                    )
                }
            }
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall,
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Both callbacks default to doing nothing, so a caller that passes neither gets an entry with no
 * play or select response, while the download icon still works.
 */
@Composable
fun PodcastEpisodeItem(
    podcastItemVm: PodcastSeasonsViewModel.PodcastItemVm,
    item: CurrentlyPlayingItem?,
    onPlay: (PodcastSeasonsViewModel.PodcastItemVm) -> Unit = {},
    onSelect: (PodcastSeasonsViewModel.PodcastItemVm) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable {
                // The controls in ButtonsRow handle their own taps, which go to them rather than
                // to onPlay.
                onPlay(podcastItemVm)
            },
        horizontalAlignment = Alignment.Start
    ) {
        // The divider sits at the top of each entry at half opacity, so it separates each episode
        // from the one above.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(0.5f),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onPrimary
        )

        val clip = podcastItemVm.clip
        // The clip image, access flag and title are passed straight through; only the title color
        // depends on publication.
        episodeHeader(
            clip.image,
            clip.accessRequirement.requiresAccess(),
            clip.title,
            if (clip.isPublished) Color.White else secondaryColor
        )
        // The same published or unpublished rule picks the color of the episode label line below
        // the description.
        val metadataColor = if (clip.isPublished)
            Color.White
        else secondaryColor
        // The clip description goes into the first, three-line slot and the episode label into the
        // second, colored slot.
        metadataText(
            clip.description,
            podcastItemVm.episodeLabel,
            metadataColor
        )
        // The playing item and onSelect are passed through unchanged so the button can pick its
        // icon and report taps.
        ButtonsRow(podcastItemVm, item, onSelect)
    }
}
