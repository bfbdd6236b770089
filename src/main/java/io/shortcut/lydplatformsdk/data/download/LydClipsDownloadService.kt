/*
 * Runs media3 downloads as a Hilt-injected foreground service. The base DownloadService gets the
 * injected DownloadManager through getDownloadManager and shows progress with a shared
 * DownloadNotificationHelper. It uses a PlatformScheduler to restart itself once its requirements
 * are met. A nested listener registered on that same manager posts a separate notification
 * whenever a download completes or fails.
 */
package io.shortcut.lydplatformsdk.data.download

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler

import dagger.hilt.android.AndroidEntryPoint

import io.shortcut.lydplatform.R

import javax.inject.Inject

@UnstableApi
@AndroidEntryPoint
class LydClipsDownloadService : Hilt_LydClipsDownloadService(
    FOREGROUND_NOTIFICATION_ID, DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, "download_channel", R.string.download_notification_channel_name, 0
) {

    @Inject
    lateinit var injectedDownloadManager: DownloadManager

    /**
     * Created on first use and then shared by the progress notification and the terminal-state
     * listener.
     */
    private val notificationHelperProvider = lazy {
        DownloadNotificationHelper(this, "download_channel")
    }

    /**
     * The terminal-state listener is attached here, on the same manager instance this method
     * returns to the base service.
     */
    override fun getDownloadManager(): DownloadManager {
        injectedDownloadManager.addListener(
            TerminalStateNotificationHelper(
                this, notificationHelperProvider.value,
            ),
        )
        return injectedDownloadManager
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // Content intent and message are null; the progress shown comes from the downloads list
        // and the unmet requirement flags.
        val notificationHelper = notificationHelperProvider.value
        return notificationHelper.buildProgressNotification(
            this, R.drawable.ic_download, null, null,
            downloads,
            notMetRequirements
        )
    }


    override fun getScheduler(): PlatformScheduler {
        // JOB_ID identifies this service's job with the platform job scheduler.
        return PlatformScheduler(this, JOB_ID)
    }

    class TerminalStateNotificationHelper(
        service: LydClipsDownloadService,
        private val notificationHelper: DownloadNotificationHelper,
    ) : DownloadManager.Listener {
        private val context: Context = service.applicationContext
        /**
         * Starts at 8990 and grows by one per posted notification. Each completed or failed
         * download therefore gets its own entry instead of replacing the previous one, separate
         * from foreground id 1.
         */
        private var notificationId = 8990

        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            val request = download.request
            // Only COMPLETED and FAILED produce a notification; every other state returns before
            // anything is posted.
            val notification = when (download.state) {
                Download.STATE_COMPLETED -> {
                    notificationHelper.buildDownloadCompletedNotification(
                        context,
                        R.drawable.ic_download_done,
                        null,
                        Util.fromUtf8Bytes(request.data)
                    )
                }

                Download.STATE_FAILED -> {
                    notificationHelper.buildDownloadFailedNotification(
                        context,
                        R.drawable.ic_download_failed,
                        null,
                        Util.fromUtf8Bytes(request.data)
                    )
                }

                else ->
                    // Don't show a notification for other states.
                    return
            }
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(getNextNotificationId(), notification)
        }

        private fun getNextNotificationId(): Int {
            // Post-increment returns the current value before advancing it: the first call gives
            // 8990, the next 8991.
            return notificationId++
        }
    }

    companion object {
        private const val JOB_ID = 1
        private const val FOREGROUND_NOTIFICATION_ID = 1
    }
}
