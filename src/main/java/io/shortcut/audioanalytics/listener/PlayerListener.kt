package io.shortcut.audioanalytics.listener

/**
 * Receives playback events forwarded from an analytics listener attached to the player.
 */
internal interface PlayerListener {
    fun onPlayingChanged(isPlaying: Boolean, eventTimeMS: Long)
    fun onSeek(oldEventTimeMS: Long, newEventTimeMS: Long)
    fun onPlayerReleased()
}
