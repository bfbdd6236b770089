/*
 * Turns a clip and its stream URI into a Media3 MediaItem. It uses the clip's id string as the
 * media id and sets the URI both as the playback URI and in the request metadata, with a
 * downloaded=false extra. Metadata built by buildMetadata is attached both as the item's metadata
 * and as its tag.
 */
package io.shortcut.lydplatformsdk.domain.player

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import io.shortcut.lydplatform.R
import io.shortcut.lydplatformsdk.LydContextWrapper
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import io.shortcut.lydplatformsdk.domain.programs.PublicationType

class MediaItemCreator(private val contextWrapper: LydContextWrapper) {

    fun createMediaItem(lydClip: LydClip, streamUri: Uri): MediaItem {
        val requestMetaData = bundleOf("downloaded" to false)
        val metaData = buildMetadata(MediaMetadata.Builder(), lydClip)

        return MediaItem.Builder()
            .setMediaId(lydClip.toIdsString())
            .setMediaMetadata(metaData)
            .setRequestMetadata(
                MediaItem.RequestMetadata.Builder()
                    .setMediaUri(streamUri)
                    .setExtras(requestMetaData)
                    .build()
            )
            .setUri(streamUri)
            .setTag(metaData)
            .build()
    }

    fun buildMetadata(builder: MediaMetadata.Builder, lydClip: LydClip): MediaMetadata {
        // The artist text comes from a string resource formatted with the program title and season
        // number.
        val artistName = contextWrapper.getString(R.string.clip_media_item_artist, lydClip.programTitle, lydClip.seasonNumber)
        return builder.apply {
            setArtworkUri(Uri.parse(lydClip.image))
            setTitle(lydClip.title)
            setArtist(artistName)
            // Only FULL publications get a track number; for other types the builder's track
            // number is left as it was.
            if (lydClip.publicationType == PublicationType.FULL) setTrackNumber(lydClip.episodeNumber)
            setTotalDiscCount(lydClip.seasonCount)
            setDiscNumber(lydClip.seasonNumber)
            // Converts seconds to milliseconds in Long arithmetic, e.g. 90 s gives 90000 ms.
            setDurationMs(lydClip.durationSeconds * 1000L)
        }.build()
    }
}
