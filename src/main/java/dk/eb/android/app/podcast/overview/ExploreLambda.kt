/*
 * Renders the explore heading as one lazy list item. It shows the localized explore string as bold
 * white 20sp text in the default font family, inset 24dp on both horizontal sides. The object
 * takes a LazyItemScope so it can be called from a lazy list item.
 */
package dk.eb.android.app.podcast.overview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.eb.android.app.R

object ExploreLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The horizontal padding applies 24dp to both start and end and adds nothing to the top or
        // bottom.
        val modifier = Modifier.padding(horizontal = 24.dp)

        Text(
            text = stringResource(R.string.podcast_overview_explore),
            modifier = modifier,
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        )
    }
}
