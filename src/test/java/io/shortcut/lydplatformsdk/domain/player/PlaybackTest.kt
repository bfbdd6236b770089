/*
 * Plays real clips from the host's server through the platform player and checks what the SDK
 * keeps and sends as a result. That covers playback state and progress, saved listening progress
 * and the continue-listening list, and analytics sessions posted to the server. It also covers
 * queue building for a clip missing from its season's list, and the terminal error state with the
 * app's dialog once the server is gone. Each test starts the host and takes its collaborators from
 * the component. It launches playClip on MainScope and polls the player's state until the expected
 * value appears.
 */
package io.shortcut.lydplatformsdk.domain.player

import dk.eb.android.app.Host
import dk.eb.android.app.HostTestRunner
import dk.eb.android.app.R
import io.shortcut.audioanalytics.manager.AnalyticsManager
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressApi
import io.shortcut.lydplatformsdk.domain.FetchStreamUrlUseCase
import io.shortcut.lydplatformsdk.domain.programs.LydClipIds
import io.shortcut.lydplatformsdk.utils.MoshiProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostTestRunner::class)
class PlaybackTest {
    @Test
    fun aClipPlaysPausesAndStops() {
        Host.start()
        val component = Host.component()
        val clip = Host.latestClip("clp-1002")
        val player = component.platformPlayerProvider.get()
        fun playback() = player.state.value.playbackState

        // playClip is launched on MainScope and not awaited, so the test only learns what happened
        // through the player's state.
        MainScope().launch { player.playClip(clip, 0) }
        Host.settle(10_000, 50) { playback().isPlaying }
        assertTrue(playback() is LydPlaybackState.Ready)
        assertEquals(clip.toIdsString(), playback().mediaId)
        // Reaching current >= 2 shows that the position really advances, not only that the player
        // reports playing.
        Host.settle(10_000, 50) { player.state.value.playerProgress.current >= 2 }
        assertTrue(player.state.value.playerProgress.current >= 2)

        player.pause()
        Host.settle(3000, 50) { !playback().isPlaying }
        assertTrue(playback() is LydPlaybackState.Ready)
        assertEquals(clip.toIdsString(), playback().mediaId)

        // The same clip again plays on from where it was.
        MainScope().launch { player.playClip(clip, 0) }
        Host.settle(3000, 50) { playback().isPlaying }
        assertTrue(playback().isPlaying)

        // stop must bring Idle. After release, isPlaying must stay false; the settle call with no
        // condition only pauses before that final check.
        player.stop()
        Host.settle(3000, 50) { playback() is LydPlaybackState.Idle }
        assertTrue(playback() is LydPlaybackState.Idle)
        player.release()
        Host.settle(1000, 50)
        assertFalse(playback().isPlaying)
    }

    @Test
    fun aPlayedClipKeepsItsProgressAndItsAnalyticsSessionReachesTheServer() {
        Host.start()
        val component = Host.component()
        val programs = component.programsManagerProvider.get()
        val first = Host.latestClip("clp-1001")
        val second = Host.latestClip("clp-1003")
        val player = component.platformPlayerProvider.get()
        // The analytics start reads its API key from encrypted preferences in the background; a session that ends
        // before it has the key stays stored for a later flush.
        val analytics = component.omniAnalyticsManagerProvider.get().analyticsManager
        // The key is a private field, so it is read by reflection. Polling until it is non-null is
        // how the test waits for the background start to finish.
        val apiKey = AnalyticsManager::class.java.getDeclaredField("apiKey").apply { isAccessible = true }
        Host.settle(20_000) { apiKey.get(analytics) != null }

        MainScope().launch { player.playClip(first, 0) }
        Host.settle(10_000, 50) { player.state.value.playerProgress.current >= 2 }
        // Playing the same clip again pauses it, and the session service saves where it stopped.
        MainScope().launch { player.playClip(first, 0) }
        val progress = component.clipsProgressRepositoryProvider.get()
        // singleOrNull gives null when there is no saved entry or more than one, which counts as
        // 0. The wait therefore only ends when exactly one clip is saved with at least a second of
        // progress.
        Host.settle(3000, 50) { (progress.loadClipsProgress().singleOrNull()?.secondsProgressed ?: 0) >= 1 }
        assertEquals(listOf(first), programs.state.value.latestPlayedClips)
        val saved = progress.loadClipsProgress().single()
        assertEquals("clp-1001", saved.ids.clipId)
        assertTrue(saved.secondsProgressed >= 1)
        // The progress repository's state map is keyed by clip slug, not id, and holds the same
        // seconds as the stored entry.
        assertEquals(saved.secondsProgressed, progress.state.value.clipsProgress[first.slug])

        // The next clip ends the first one's session, which is posted with its X-Hash and holds none of the next clip's
        // playing.
        val secondAskedFor = System.currentTimeMillis()
        // secondAskedFor is read just before this launch. A segment of the first session that
        // started later would be the second clip's playing.
        MainScope().launch { player.playClip(second, 0) }
        // Sessions are filtered by clip_id, so any session posted for the second clip does not
        // disturb single() below.
        fun sessions() = Host.server.analyticsSessions().filter { it.get("clip_id").asString == first.id }
        Host.settle(30_000, 50) { sessions().isNotEmpty() }
        val session = sessions().single()
        assertEquals("prg-morgen", session.get("program_id").asString)
        val referrerBase = component.lydConfigProvider.get().omniAnalyticsConfig.referrerBaseUrl
        // The referrer is the configured base URL plus a fragment built from the program slug and
        // the clip slug.
        assertEquals("$referrerBase#/episode/${first.programSlug}/${first.slug}", session.get("referrer").asString)
        val segments = session.getAsJsonArray("segments").map { it.asJsonObject }
        assertTrue(segments.isNotEmpty())
        assertTrue("$segments", segments.all { it.get("starttime_utc").asLong < secondAskedFor })
        player.stop()
        Host.settle(1000, 50)
    }

    @Test
    fun aClipThatItsSeasonsLoadedListLacksStillGetsAQueue() {
        Host.start()
        // A clip published after its program's clips were loaded is not in its season's list.
        val clip = Host.latestClip("clp-1002").copy(id = "clp-new")
        // The copy keeps the program and season of clp-1002 but has a new id, so it matches no
        // loaded clip.
        val queue = runBlocking { Host.component().playerQueueCreatorProvider.get().generateQueue(clip) }
        assertTrue(queue.isNotEmpty())
    }

    @Test
    fun continueListeningKeepsThePlayedClipsThatTheServerStillHas() {
        Host.start()
        val component = Host.component()
        val programs = component.programsManagerProvider.get()
        val clip = Host.latestClip("clp-1001")
        // Of the two stored entries, one names a clip the server does not have. Only the other one
        // may reach latestPlayedClips.
        val gone = ClipsProgressApi.ClipProgress(LydClipIds("prg-morgen", clip.programSlug, "clp-gone", "gone"), 30, 600)
        val played = ClipsProgressApi.ClipProgress(LydClipIds(clip.programId, clip.programSlug, clip.id, clip.slug), 30, 600)
        // The entries go in as JSON under clips_progress_key, in the form the SDK's Moshi adapter
        // reads. Nothing is played in this test, so latestPlayedClips can only come from this
        // stored list.
        component.platformPreferencesProvider.get().edit()
            .putString("clips_progress_key", MoshiProvider.clipsProgressAdapter.toJson(listOf(gone, played))).apply()
        Host.settle(5000) { programs.state.value.latestPlayedClips.isNotEmpty() }
        assertEquals(listOf(clip), programs.state.value.latestPlayedClips)
    }

    @Test
    fun withTheServerStoppedThePlayerReportsItsErrorStateAndTheAppItsErrorDialog() {
        val activity = Host.start()
        val component = Host.component()
        val clip = Host.latestClip("clp-2001")
        val player = component.platformPlayerProvider.get()
        // The clip's access answer is kept in the HTTP cache; its audio is not.
        runBlocking { FetchStreamUrlUseCase(component.accessRepositoryProvider.get()).fetchStreamUrl(clip.id) }
        // The stream URL was fetched first, so the access answer is already cached. With the
        // server stopped, playClip still gets as far as loading audio, and the failure shows up in
        // the player's state.
        Host.server.stop()
        try {
            MainScope().launch { player.playClip(clip, 0) }
            Host.settle(10_000, 200) { player.state.value.playbackState is LydPlaybackState.ErrorTerminal }
            val error = player.state.value.playbackState
            assertTrue("$error", error is LydPlaybackState.ErrorTerminal)
            assertEquals(clip.toIdsString(), error.mediaId)
            assertFalse(error.isPlaying)
            // The app tells of it in its player-error dialog.
            Host.settle { activity.getString(R.string.error_no_podcast_title) in Host.texts(activity) }
            assertTrue(activity.getString(R.string.error_no_podcast_description) in Host.texts(activity))
        } finally {
            // restart sits in finally, so it runs after the stopped server whether or not the
            // checks pass.
            Host.restart()
        }
    }
}
