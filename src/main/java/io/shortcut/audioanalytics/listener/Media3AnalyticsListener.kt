/*
 * Adapts Media3 analytics callbacks to a PlayerListener. Playing-state changes are passed on with
 * the event's playback position, and player release is forwarded as is. Position jumps are passed
 * on only when a seek caused them, with the old and new positions.
 */
package io.shortcut.audioanalytics.listener

import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener

internal class Media3AnalyticsListener(private val playerListener: io.shortcut.audioanalytics.listener.PlayerListener) : AnalyticsListener {

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        // The position comes from the event time, in milliseconds, at the moment the playing state
        // changed.
        playerListener.onPlayingChanged(isPlaying, eventTime.eventPlaybackPositionMs);
    }

    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        playerListener.onPlayerReleased()
    }

    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // Only position jumps caused by a seek are reported
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            playerListener.onSeek(oldPosition.positionMs, newPosition.positionMs);
        }
    }
}
