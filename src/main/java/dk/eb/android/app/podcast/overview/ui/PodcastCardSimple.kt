/*
 * Draws a tappable podcast card: a square cover image with rounded corners, an optional plus badge
 * over its top-left corner, then a one-line title and a subtitle of up to two lines. The caller
 * supplies every value and the click handler, and the card keeps no state of its own.
 */
package dk.eb.android.app.podcast.overview.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dk.eb.android.app.R
import dk.eb.android.app.composeutils.RemoteImage

@Composable
fun podcastCardSimple(
    imageUrl: String,
    title: String,
    subtitle: String,
    showPlusIcon: Boolean,
    onPodcastClicked: () -> Unit
) {
    // Padding comes before width, so the card takes 205dp across: 175dp of content plus a 30dp
    // trailing gap. Because clickable follows width, only the 175dp content reacts to taps, not
    // the gap.
    Column(
        modifier = Modifier
            .padding(end = 30.dp)
            .width(175.dp)
            .clickable(
                onClick = onPodcastClicked
            ),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .size(175.dp)
                .clip(RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws its children in order, so the badge below is painted over the image, and
            // the clip above rounds the corners of both.
            RemoteImage(imageUrl)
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

        // Together with the title's 4dp top padding, this leaves 8dp between the cover and the
        // title.
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = title,
            modifier = Modifier.padding(top = 4.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )

        Spacer(modifier = Modifier.height(2.dp))

        Text(
            text = subtitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
