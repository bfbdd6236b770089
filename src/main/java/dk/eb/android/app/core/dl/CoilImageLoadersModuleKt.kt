/*
 * Composition local for the Coil ImageLoader; reading it where no value was provided throws an
 * error.
 */
@file:JvmName("CoilImageLoadersModuleKt")

package dk.eb.android.app.core.dl

import androidx.compose.runtime.staticCompositionLocalOf
import coil3.ImageLoader

val LocalImageLoader = staticCompositionLocalOf<ImageLoader> {
    error("ImageLoader not initialized")
}
