package dk.eb.android.app.podcast.shared

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared by every list row, while only the row whose mediaId matches shows live progress. The
 * empty drawStopIndicator draws no end marker.
 */
@Composable
fun showProgressIndicator(
    item: CurrentlyPlayingItem?,
    progress: Float, mediaId: String,
    modifier: Modifier
) {

    LinearProgressIndicator(
        // Live progress for the item that is currently playing, the stored progress otherwise
        progress = { if (item != null && item.mediaId == mediaId) item.progress else progress },
        modifier = modifier,
        gapSize = 2.dp,
        drawStopIndicator = {},
    )
}
