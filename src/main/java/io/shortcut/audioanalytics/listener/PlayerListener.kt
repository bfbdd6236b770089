/*
 * Receives play-state changes, seeks and release from player analytics adapters.
 */
package io.shortcut.audioanalytics.listener

internal interface PlayerListener {
    fun onPlayingChanged(isPlaying: Boolean, positionMs: Long)
    fun onSeek(oldPositionMs: Long, newPositionMs: Long)
    fun onPlayerReleased()
}
