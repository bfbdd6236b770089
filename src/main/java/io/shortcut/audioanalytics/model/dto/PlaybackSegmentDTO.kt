/*
 * Carries one played span of audio, with start and end times and positions, serialized with
 * kotlinx.serialization under snake_case JSON keys.
 */
package io.shortcut.audioanalytics.model.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The end time and end position are nullable, so a segment can be encoded without them.
 */
@Serializable
data class PlaybackSegmentDTO(
    @SerialName("starttime_utc") val starttimeUtc: Long,
    @SerialName("endtime_utc") val endtimeUtc: Long?,
    @SerialName("start_pos") val startPos: Double,
    @SerialName("end_pos") val endPos: Double?,
)
