/*
 * Serializable record of one playback span as UTC times and positions, with nullable ends; withEnd
 * builds a copy with new ends and toDto converts it.
 */
package io.shortcut.audioanalytics.model.playback

import io.shortcut.audioanalytics.model.dto.PlaybackSegmentDTO
import kotlinx.serialization.Serializable

@Serializable
data class PlaybackSegment(
    val segmentId: String,
    val starttimeUtc: Long,
    val endtimeUtc: Long?,
    val startPos: Double,
    val endPos: Double?
){
    /**
     * The DTO drops segmentId and keeps the four time and position fields in order.
     */
    fun toDto(): PlaybackSegmentDTO = PlaybackSegmentDTO(starttimeUtc, endtimeUtc, startPos, endPos)

    companion object{
        // Copies the segment with the given end time and end position
        @JvmStatic
        fun withEnd(segment: PlaybackSegment, endtimeUtc: Long?, endPos: Double?): PlaybackSegment {
            return PlaybackSegment(
                segment.segmentId,
                segment.starttimeUtc,
                endtimeUtc,
                segment.startPos,
                endPos
            )
        }
    }
}
