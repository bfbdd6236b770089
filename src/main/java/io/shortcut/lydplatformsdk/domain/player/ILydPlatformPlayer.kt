/*
 * Declares what a player exposes: a state flow with the latest playback state and progress, and a
 * flow of media controllers. It also declares calls to start a clip at a given start time, stop,
 * pause and release.
 */
package io.shortcut.lydplatformsdk.domain.player

import androidx.media3.common.Player
import androidx.media3.session.MediaController
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressRepository.ClipsProgressState
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ILydPlatformPlayer {

    /**
     * A StateFlow always holds a value, so a new collector gets the current state at once.
     */
    val state: StateFlow<LydPlayerState>
    val controller: Flow<MediaController>

    suspend fun playClip(clip: LydClip, startTime: Int)
    fun stop()
    fun pause()
    fun release()

    /**
     * Defaults describe an empty player. Idle(STATE_IDLE) must pass Idle's STATE_IDLE/STATE_ENDED
     * check, or building the default state throws.
     */
    data class LydPlayerState(
        val playbackState: LydPlaybackState = LydPlaybackState.Idle(Player.STATE_IDLE),
        val playerProgress: LydPlayerProgress = LydPlayerProgress(0, 0, 0),
        val clipsProgressState: ClipsProgressState = ClipsProgressState(),
    )
}
