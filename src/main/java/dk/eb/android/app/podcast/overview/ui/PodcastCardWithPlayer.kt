/*
 * Draws one episode row: a 56dp cover, a text column with the title, an optional access label and
 * the episode number, then a progress indicator and a play or pause button. A tap on the row
 * outside the button calls onEpisodeClicked. The button calls onPlayClicked whichever icon it
 * shows, so the caller decides whether that tap means play or pause. The clip's id string from
 * toIdsString links the row to currentlyPlaying: it is passed to the progress indicator and
 * compared with mediaId to choose the icon.
 */
package dk.eb.android.app.podcast.overview.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.eb.android.app.R
import dk.eb.android.app.composeutils.RemoteImage
import dk.eb.android.app.composeutils.accentColor
import dk.eb.android.app.podcast.requiresAccess
import dk.eb.android.app.podcast.overview.PodcastOverviewViewModel
import dk.eb.android.app.podcast.shared.CurrentlyPlayingItem
import dk.eb.android.app.podcast.shared.showProgressIndicator

@Composable
fun podcastCardWithPlayer(
    item: PodcastOverviewViewModel.PodcastLydClip,
    currentlyPlaying: CurrentlyPlayingItem?,
    onPlayClicked: () -> Unit,
    onEpisodeClicked: () -> Unit,
) {
    val lydClip = item.lydClip

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = onEpisodeClicked
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RemoteImage(
            imageUrl = lydClip.image,
            modifier = Modifier.size(56.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        // A Row offers each child only the width still left. On a 360dp row, this column gets 60%
        // of 296dp (360 minus the 56dp image and the 8dp spacer), about 178dp. The rest goes to
        // the progress indicator and the button.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.6f)
        )
        {
            Text(
                text = lydClip.title,
                style = MaterialTheme.typography.labelMedium
            )

            // The extra label appears only for clips whose access requirement says access is
            // needed.
            if (lydClip.accessRequirement.requiresAccess()) {
                Text(
                    text = stringResource(id = R.string.eb_plus_content_new),
                    color = accentColor,
                    style = MaterialTheme.typography.labelSmall
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = stringResource(R.string.podcast_episode_number, lydClip.episodeNumber),
                color = accentColor,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        Spacer(Modifier.width(8.dp))

        showProgressIndicator(
            currentlyPlaying,
            item.currentProgressInSeconds.toFloat() / lydClip.durationSeconds,
            lydClip.toIdsString(),
            Modifier.fillMaxWidth(0.6f)
        )

        IconButton(onClick = { onPlayClicked() }) {
            // Pause icon only when this clip is the one currently playing
            val playing = currentlyPlaying
            // A null currentlyPlaying and a mismatched mediaId both fall back to the same play
            // icon.
            if (playing != null) {
                if (playing.mediaId == item.lydClip.toIdsString()) {
                    Icon(
                        painter = painterResource(id = R.drawable.exo_styled_controls_pause),
                        contentDescription = ""
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.exo_styled_controls_play),
                        contentDescription = ""
                    )
                }
            } else {
                Icon(
                    painter = painterResource(id = R.drawable.exo_styled_controls_play),
                    contentDescription = ""
                )
            }
        }
    }
}
