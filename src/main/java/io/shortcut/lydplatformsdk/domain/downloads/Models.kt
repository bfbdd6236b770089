/*
 * Maps a nullable Media3 Download to a LydDownloadState.
 */
package io.shortcut.lydplatformsdk.domain.downloads

import androidx.media3.exoplayer.offline.Download

internal fun Download?.toLydDownloadState(): LydDownloadState {
    return when (this?.state) {
        Download.STATE_COMPLETED -> LydDownloadState.DOWNLOADED
        Download.STATE_FAILED -> LydDownloadState.FAILED
        // Removing counts as in progress. Queued, stopped and restarting downloads, and a missing
        // download, all become NONE.
        Download.STATE_DOWNLOADING,
        Download.STATE_REMOVING -> LydDownloadState.IN_PROGRESS

        null -> LydDownloadState.NONE
        else -> LydDownloadState.NONE
    }
}
