/*
 * Draws a horizontal divider line between sections, with its colour taken from a resource.
 */
package dk.eb.android.app.podcast.overview.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import dk.eb.android.app.R

@Composable
fun sectionDivider() {
    Divider(
        modifier = Modifier.padding(horizontal = 24 .dp, vertical = 24 .dp),
        color = colorResource(id = R.color.podcast_overview_divider)
    )
}
