/*
 * Shows an image fetched from a URL through Coil, using the ImageLoader supplied by
 * LocalImageLoader rather than a default one.
 */
package dk.eb.android.app.composeutils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import dk.eb.android.app.core.dl.LocalImageLoader

@Composable
fun RemoteImage(imageUrl: String, modifier: Modifier = Modifier.fillMaxSize()) {
    // Crop scaling fills the bounds, keeps the aspect ratio and trims any overflow. The null
    // contentDescription makes accessibility services skip the image, and the crossfade runs for
    // 200 ms as it loads.
    Image(
        painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(data = imageUrl).crossfade(durationMillis = 200).build(),
            imageLoader = LocalImageLoader.current,
        ), modifier = modifier, contentDescription = null, contentScale = ContentScale.Crop,
    )
}
