/*
 * Drives one clip through its whole download life cycle on the host: it downloads into the cache,
 * posts a completion notification, goes through the start-up migration that removes and refetches
 * stored downloads, and is removed. The test polls the programs manager's downloads map, keyed by
 * the clip's ids string, at every step. The download cache and a DownloadManager listener show
 * what happened underneath. The downloads-migration flag in the platform preferences decides
 * whether the migration task does its work.
 */
package io.shortcut.lydplatformsdk.data.download

import android.app.NotificationManager
import android.content.Context
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import dk.eb.android.app.Host
import dk.eb.android.app.HostTestRunner
import io.shortcut.lydplatformsdk.domain.downloads.LydDownloadState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(HostTestRunner::class)
class DownloadTest {
    @Test
    fun aClipDownloadsIntoTheCacheWithItsNotificationIsMigratedAndRemoved() {
        val activity = Host.start()
        val component = Host.component()
        val programs = component.programsManagerProvider.get()
        val clip = Host.latestClip("clp-1003")
        fun state() = programs.state.value.downloads[clip.toIdsString()]
        val cache = component.downloadCacheProvider.get()
        val url = "${Host.server.url()}/audio/clp-1003.wav"
        // The start's one-time migration, with nothing stored yet.
        val prefs = component.platformPreferencesProvider.get()
        // Waiting for the flag means the start's migration has already run while nothing was
        // stored, before the clip is downloaded.
        Host.settle(3000, 200) { prefs.contains("downloads-migration") }

        MainScope().launch { programs.downloadClip(clip) }
        Host.settle(10_000, 50) { state() == LydDownloadState.DOWNLOADED }
        assertEquals(LydDownloadState.DOWNLOADED, state())
        assertTrue(cache.getCachedBytes(url, 0, -1) > 0)
        // The clip is the only cached content, so cacheSpace equals the bytes cached for its URL.
        // A length of -1 asks for the bytes up to the end of the resource. Because the clip is all
        // there is, the later check of 0 bytes shows that removal emptied the cache.
        assertEquals(cache.cacheSpace, cache.getCachedBytes(url, 0, -1))

        // The download service told of it on its own channel.
        val notifications = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails unless exactly one notification uses the download-done icon.
        val done = shadowOf(notifications).allNotifications.single { it.smallIcon.resId == io.shortcut.lydplatform.R.drawable.ic_download_done }
        assertNotNull(notifications.getNotificationChannel(done.channelId))

        // On a start without the migration done, each stored download is removed and fetched again.
        prefs.edit().remove("downloads-migration").commit()
        // Every state the manager reports is recorded in order. The listener is added before the
        // task runs, so the states that come with the removal and the fetch are caught.
        val states = mutableListOf<Int>()
        component.downloadManagerProvider.get().addListener(object : DownloadManager.Listener {
            override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) {
                states += download.state
            }
        })
        activity.downloadsMigrateTask.run()
        // The manager's last change reaches the programs manager's state through the download handler.
        Host.settle(10_000, 100) { states.lastOrNull() == Download.STATE_COMPLETED && state() == LydDownloadState.DOWNLOADED }
        // At least one state before the last is not COMPLETED. This shows the migration really
        // removed and fetched the download again, rather than leaving the stored one in place.
        assertTrue("$states", states.dropLast(1).any { it != Download.STATE_COMPLETED })
        assertEquals(Download.STATE_COMPLETED, states.last())
        assertTrue(prefs.getBoolean("downloads-migration", false))
        assertEquals(LydDownloadState.DOWNLOADED, state())

        programs.removeDownloadedClip(clip)
        Host.settle(10_000, 50) { state() == LydDownloadState.NONE }
        assertEquals(LydDownloadState.NONE, state())
        assertEquals(0L, cache.cacheSpace)
    }
}
