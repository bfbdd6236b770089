/*
 * Pairs a playback position with an epoch-millisecond timestamp that defaults to construction
 * time.
 */
package io.shortcut.audioanalytics.model.playback

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class PlaybackTime(val position: Long, val timeUtc: Long = Date().time)
