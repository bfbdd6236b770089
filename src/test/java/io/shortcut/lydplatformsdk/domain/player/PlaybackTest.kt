package io.shortcut.lydplatformsdk.domain.player

import dk.eb.android.app.DaggerMediaPlayerApplication_HiltComponents_SingletonC.SingletonCImpl
import dk.eb.android.app.Host
import dk.eb.android.app.HostTestRunner
import dk.eb.android.app.MediaPlayerApplication
import kotlinx.coroutines.MainScope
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
        val activity = Host.start()
        val component = (activity.application as MediaPlayerApplication).generatedComponent() as SingletonCImpl
        val programs = component.programsManagerProvider.get()
        Host.settle { programs.state.value.latestClips.isNotEmpty() }
        val clip = programs.state.value.latestClips.first { it.id == "clp-1002" }
        val player = component.platformPlayerProvider.get()
        fun playback() = player.state.value.playbackState

        MainScope().launch { player.playClip(clip, 0) }
        Host.settle(10_000, 50) { playback().isPlaying }
        assertTrue(playback() is LydPlaybackState.Ready)
        assertEquals(clip.toIdsString(), playback().mediaId)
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

        player.stop()
        Host.settle(3000, 50) { playback() is LydPlaybackState.Idle }
        assertTrue(playback() is LydPlaybackState.Idle)
        player.release()
        Host.settle(1000, 50)
        assertFalse(playback().isPlaying)
    }
}
