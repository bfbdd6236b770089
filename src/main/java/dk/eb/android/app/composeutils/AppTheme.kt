/*
 * Defines the app's shared colours, a dark Material 3 colour scheme, a type scale and corner
 * shapes, then wraps content in a MaterialTheme built from them. Composables inside AppTheme read
 * these through MaterialTheme, so PrimaryButton's MaterialTheme.shapes.large resolves to the 12.dp
 * corners set here.
 */
package dk.eb.android.app.composeutils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val accentColor = Color(0xffbcbcbf)
val accentColorDark = Color(0xff292f37)
private val accentColor2 = Color(0xffefefef)
private val accentColorDark2 = Color(0xff1a2028)

val secondaryColor = Color(0xff959595)
val tertiaryColor = Color(0xffc0c0c0)

/**
 * Only the listed roles are overridden; every other colour role keeps its darkColorScheme default.
 */
val colorScheme = darkColorScheme(
    primary = Color(0xffe3141d),
    onPrimary = Color.Black,
    secondary = Color(0xff03dac6),
    onSecondary = Color.Black,
    background = Color(0xff121212),
    onBackground = Color.White,
    surface = Color(0xff121212),
    onSurface = Color.White,
    error = Color(0xffcf6679),
    onError = Color.Black,
)


/**
 * Text styles not set here, such as bodyMedium, keep their Material 3 defaults.
 */
val typography = Typography(
    bodyLarge = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.Normal
    ),
    titleLarge = TextStyle(
        fontSize = 22.sp, fontWeight = FontWeight.Bold
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.Bold
    ),
    headlineSmall = TextStyle(
        fontSize = 20.sp, fontWeight = FontWeight.Bold
    ),
)


/**
 * Corner radii grow in 4.dp steps, from 4.dp for small up to 16.dp for extraLarge.
 */
val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp),
    extraLarge = RoundedCornerShape(16.dp),
)

@Composable
fun AppTheme(content: @Composable () -> Unit) =
    MaterialTheme(
        colorScheme = colorScheme, typography = typography, shapes = shapes, content = content
    )
