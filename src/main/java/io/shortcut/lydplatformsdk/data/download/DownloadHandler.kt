/*
 * Keeps an in-memory map of media3 downloads keyed by request id and publishes it as a StateFlow.
 * On construction it loads every download recorded in the download index and then registers a
 * listener on the DownloadManager. From then on, each change or removal replaces the state with a
 * new map and records which request id caused it. Collectors of publicState therefore see the full
 * map together with the id of the last affected download.
 */
package io.shortcut.lydplatformsdk.data.download

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager

import io.shortcut.lydplatformsdk.LydContextWrapper

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

@UnstableApi
@Singleton
class DownloadHandler @Inject constructor(
    val contextWrapper: LydContextWrapper,
    downloadManager: DownloadManager,
) {
    /**
     * relatedRequestId holds the request id from the most recent listener callback; it stays null
     * until the first callback arrives.
     */
    data class State(
        val downloads: Map<String, Download> = emptyMap(),
        val relatedRequestId: String? = null,
    )

    private val _state = MutableStateFlow(State())
    val publicState: StateFlow<State> = _state.asStateFlow()

    init {
        val downloads = HashMap<String, Download>()
        try {
            val downloadCursor = downloadManager.downloadIndex.getDownloads()
            // use closes the cursor even if reading it throws.
            downloadCursor.use { cursor ->
                while (cursor.moveToNext()) {
                    val download = cursor.download
                    downloads[download.request.id] = download
                }
            }
            // Published once, after the whole cursor has been read, so collectors never see a
            // partly loaded map.
            _state.value = State(downloads = downloads.toMap())
            Timber.d("Initial count of downloaded files: ${_state.value.downloads.size}")
        } catch (ioException: IOException) {
            Timber.i("Failed to query downloadIndex ${ioException.message}")
        }

        val downloadManagerListener = DownloadManagerListener()
        downloadManager.addListener(downloadManagerListener)
    }

    inner class DownloadManagerListener : DownloadManager.Listener {

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            Timber.d("onDownloadRemoved for: ${download.request.id}")
            val requestId = download.request.id
            // update applies the change against the latest state, so concurrent callbacks do not
            // overwrite each other. Removing an id that is not in the map leaves the map unchanged
            // but still sets relatedRequestId.
            _state.update { currentState ->
                currentState.copy(
                    downloads = currentState.downloads - requestId,
                    relatedRequestId = requestId,
                )
            }
        }

        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            val requestId = download.request.id
            Timber.d("onDownloadChanged: ${download.state} for: $requestId")
            // Adding a pair whose id is already present replaces the older Download, so the map
            // keeps one latest snapshot per request.
            _state.update { currentState ->
                currentState.copy(
                    downloads = currentState.downloads + (requestId to download),
                    relatedRequestId = requestId,
                )
            }
        }
    }
}
