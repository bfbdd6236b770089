/*
 * Holds one playback session of a clip as a serializable record, with its segments and device and
 * user fields. toDto maps it to a PlaybackSessionDTO and converts each segment through its own
 * toDto.
 */
package io.shortcut.audioanalytics.model.playback

import io.shortcut.audioanalytics.model.dto.PlaybackSessionDTO
import kotlinx.serialization.Serializable

@Serializable
data class PlaybackSession(
    val sessionId: String,
    val programId: String,
    val clipId: String,
    val clipName: String,
    val wasRestricted: Boolean,
    val segments: List<PlaybackSegment>,
    val articleId: String?,
    val referrer: String?,
    val referrerId: String?,
    val org: String,
    val brand: String,
    val client: String,
    val clientVersion: String,
    val os: String,
    val osVersion: String,
    val deviceModel: String,
    val ssoId: String?,
    val anonId: String?,
    val authReason: AuthReason?
) {
    /**
     * Declared in the body, so the generated copy, equals and hashCode leave it out; only code in
     * this module can set it.
     */
    var ended: Boolean = false
        internal set

    // Copies the session with the given segments; the ended flag is kept.
    fun copyWithSegments(segments: List<PlaybackSegment>): PlaybackSession =
        copy(segments = segments).also { it.ended = ended }

    /**
     * Arguments are passed by position, so their order must match the PlaybackSessionDTO
     * constructor's parameters, and ended is not carried over.
     */
    fun toDto(): PlaybackSessionDTO {
        return PlaybackSessionDTO(
            sessionId,
            programId,
            clipId,
            clipName,
            wasRestricted,
            segments.map { it.toDto() },
            articleId,
            referrer,
            referrerId,
            org,
            brand,
            client,
            clientVersion,
            os,
            osVersion,
            deviceModel,
            ssoId,
            anonId,
            authReason,
        )
    }
}
