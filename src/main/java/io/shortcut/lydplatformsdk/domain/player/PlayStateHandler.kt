/*
 * Listens to a Media3 player and folds its events into one StateFlow of playback state and
 * progress. onEvents maps each relevant batch of events to a playback state case, resets progress
 * on idle or error, and keeps it otherwise. When playback starts, it launches a coroutine in the
 * given scope that samples position and buffer once a second. Sampling continues until the state
 * is neither playing-ready nor buffering.
 */
package io.shortcut.lydplatformsdk.domain.player

import androidx.media3.common.Player
import io.shortcut.lydplatformsdk.domain.player.ILydPlatformPlayer.LydPlayerState
import io.shortcut.lydplatformsdk.externaldependencies.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PlayStateHandler(
    private val eventLogger: EventLogger,
    private val scope: CoroutineScope,
) : Player.Listener {

    /**
     * Starts as the default idle state with zero progress; both onEvents and the polling coroutine
     * write to it through update.
     */
    private val mutableState = MutableStateFlow(LydPlayerState())
    val state: StateFlow<LydPlayerState> = mutableState.asStateFlow()

    override fun onEvents(player: Player, events: Player.Events) {
        /* The below states will occur together and we only want to handle them once */
        events.containsAny(
            Player.EVENT_PLAYBACK_STATE_CHANGED,
            Player.EVENT_MEDIA_ITEM_TRANSITION,
            Player.EVENT_IS_PLAYING_CHANGED,
            Player.EVENT_PLAYER_ERROR,
            Player.EVENT_PLAY_WHEN_READY_CHANGED,
        ).let { mustHandle ->
            if (!mustHandle) return
            // update retries its lambda if another writer changed the state meanwhile, so the
            // lambda, including the error log, may run more than once.
            mutableState.update { currentState ->
                val handledEvent: LydPlaybackState = when {
                    // An error takes precedence over the playback state; it keeps the previous
                    // state's media id, not the player's current item.
                    events.contains(Player.EVENT_PLAYER_ERROR) -> {
                        LydPlaybackState.ErrorTerminal(
                            cause = player.playerError?.errorCodeName ?: "unknown",
                            errorMessage = player.playerError?.message ?: "unknown",
                            mediaId = currentState.playbackState.mediaId,
                            metadata = player.mediaMetadata
                        )
                            .also { error ->
                                eventLogger.logError("Player error: $error")
                            }
                    }

                    player.playbackState == Player.STATE_BUFFERING ->
                        LydPlaybackState.Buffering(
                            isPlaying = false,
                            mediaId = player.currentMediaItem?.mediaId,
                            rawState = Player.STATE_BUFFERING,
                            metadata = player.mediaMetadata
                        )

                    player.playbackState == Player.STATE_READY ->
                        LydPlaybackState.Ready(
                            isPlaying = player.isPlaying,
                            mediaId = player.currentMediaItem?.mediaId,
                            rawState = Player.STATE_READY,
                            metadata = player.mediaMetadata
                        )

                    // Idle is built only from STATE_IDLE or STATE_ENDED, which keeps its init
                    // check from throwing.
                    player.playbackState == Player.STATE_IDLE ||
                            player.playbackState == Player.STATE_ENDED ->
                        LydPlaybackState.Idle(rawState = player.playbackState)

                    else -> throw IllegalArgumentException("We should have handled all Player.State")
                }

                // Progress is zeroed for Idle and ErrorTerminal; Ready and Buffering keep the last
                // polled values.
                val newState = currentState.copy(
                    playbackState = handledEvent,
                    playerProgress = when (handledEvent) {
                        is LydPlaybackState.Idle, is LydPlaybackState.ErrorTerminal -> {
                            LydPlayerProgress(0, 0, 0)
                        }

                        else -> currentState.playerProgress
                    }
                )
                if (handledEvent !is LydPlaybackState.ErrorTerminal) Timber.d("PlayerState updated: $newState")
                newState
            }

            // Polling starts only for a batch in which isPlaying changed and is now true.
            if (events.contains(Player.EVENT_IS_PLAYING_CHANGED) && player.isPlaying) {
                scope.launch {
                    // Re-reads the flow's value on each pass, so a pause, stop or error ends the
                    // loop at the next check after the one-second delay.
                    while (isActive && (mutableState.value.playbackState is LydPlaybackState.Ready && mutableState.value.playbackState.isPlaying || mutableState.value.playbackState is LydPlaybackState.Buffering)) {

                        // Milliseconds are divided down to whole seconds; e.g. position 65400 ms
                        // with duration 130800 ms gives current 65 and percentageCompleted 50.
                        val progress = LydPlayerProgress(
                            current = if (mutableState.value.playbackState is LydPlaybackState.Buffering) {
                                -1
                            } else {
                                (player.currentPosition.toInt() / 1000)
                            },
                            bufferProgress = (player.bufferedPosition.toInt() / 1000),
                            percentageCompleted = if (mutableState.value.playbackState is LydPlaybackState.Buffering) -1 else (100 * player.currentPosition / player.duration).toInt(),
                        )

                        // Only progress is replaced; the playback state set by onEvents is kept.
                        mutableState.update { currentState ->
                            currentState.copy(playerProgress = progress)
                        }
                        delay(1000)
                    }
                    Timber.d("startPullingProgress() stopped")
                }
            }
        }
    }
}
