package io.shortcut.audioanalytics.manager

import androidx.media3.exoplayer.ExoPlayer

import io.shortcut.audioanalytics.listener.Media3AnalyticsListener

/**
 * Holds the Media3 ExoPlayer together with the analytics listener attached to it.
 */
internal class ExoPlayerCompat {
    /**
     * Both fields start null and are set separately, so each must be null-checked.
     */
    internal var player: ExoPlayer? = null
    internal var analyticsListener: Media3AnalyticsListener? = null
}
