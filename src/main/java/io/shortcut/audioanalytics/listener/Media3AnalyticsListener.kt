package io.shortcut.audioanalytics.listener

import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener

/**
 * Passes three kinds of Media3 analytics callback on to the PlayerListener; all others keep the
 * interface's default behaviour.
 */
internal class Media3AnalyticsListener(private val playerListener: io.shortcut.audioanalytics.listener.PlayerListener) : AnalyticsListener {

    override fun l(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        playerListener.onPlayingChanged(isPlaying, eventTime.e);
    }

    /**
     * Nothing besides the release itself is passed on.
     */
    override fun K(eventTime: AnalyticsListener.EventTime) {
        playerListener.onPlayerReleased()
    }

    override fun z(reason: Int, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, eventTime: AnalyticsListener.EventTime) {
        // Only position jumps caused by a seek are reported
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            playerListener.onSeek(oldPosition.f, newPosition.f);
        }
    }
}
