/*
 * Rebuilds a playable MediaItem from a stored download request. The request's id, URI, cache key,
 * MIME type and stream keys carry over unchanged. The LydClip JSON stored in the request's data
 * supplies the metadata through MediaItemCreator.
 */
package io.shortcut.lydplatformsdk.domain.downloads

import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadRequest
import com.squareup.moshi.Moshi
import io.shortcut.lydplatformsdk.domain.player.MediaItemCreator
import io.shortcut.lydplatformsdk.domain.programs.LydClip

@OptIn(UnstableApi::class)
class DownloadRequestConverter(private val mediaItemCreator: MediaItemCreator) {

    val clipAdapter by lazy { Moshi.Builder().build().adapter(LydClip::class.java) }

    fun toMediaItem(downloadRequest: DownloadRequest): MediaItem {
        // Marks the item as downloaded. The extras go on the metadata builder before buildMetadata
        // receives it.
        val clipExtras = bundleOf("downloaded" to true)
        // The data is decoded as UTF-8 text. A JSON null literal makes fromJson return null, so
        // error() throws.
        val adaptedClip: LydClip = clipAdapter.fromJson(downloadRequest.data.decodeToString())
            ?: error("We can't Create a MediaItem without a LydClip")

        val mediaItem = MediaItem.Builder()
            .setMediaId(downloadRequest.id)
            .setUri(downloadRequest.uri)
            .setCustomCacheKey(downloadRequest.customCacheKey)
            .setMimeType(downloadRequest.mimeType)
            .setStreamKeys(downloadRequest.streamKeys)
            .build()
        // Starts from the item's default metadata, so it holds only the downloaded extra and
        // whatever buildMetadata sets.
        return mediaItem.buildUpon().setMediaMetadata(
            mediaItem.mediaMetadata
                .buildUpon()
                .setExtras(clipExtras)
                .let { builder -> mediaItemCreator.buildMetadata(builder, adaptedClip) }
        ).build()
    }

    companion object
}
