/*
 * Provides a filled Material 3 button that takes the theme's large corner shape and swaps the
 * container and content colours for accentColorDark and white.
 */
package dk.eb.android.app.composeutils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun PrimaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // widthIn sets only a minimum, so a short label still gives a button at least 124.dp wide,
    // while longer content can widen it.
    Button(
        onClick = onClick, modifier = modifier.widthIn(min = 124.dp),
        colors = ButtonDefaults.buttonColors().copy(containerColor = accentColorDark, contentColor = Color.White),
        shape = MaterialTheme.shapes.large, content = content,
    )
}
