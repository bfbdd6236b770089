/*
 * Describes one playback session as a kotlinx.serialization DTO: clip identity, a restriction
 * flag, the nested list of PlaybackSegmentDTO spans, and referrer, client, device and identity
 * fields, each mapped to a snake_case JSON key.
 */
package io.shortcut.audioanalytics.model.dto

import io.shortcut.audioanalytics.model.playback.AuthReason
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with default Json settings every key must appear when
 * decoding, even for the nullable article, referrer, SSO, anonymous id and auth reason fields,
 * which may only carry null.
 */
@Serializable
data class PlaybackSessionDTO(
    @SerialName("session_id") val sessionId: String,
    @SerialName("program_id") val programId: String,
    @SerialName("clip_id") val clipId: String,
    @SerialName("clip_name") val clipName: String,
    @SerialName("was_restricted") val wasRestricted: Boolean,
    @SerialName("segments") val segments: List<PlaybackSegmentDTO>,
    @SerialName("article_id") val articleId: String?,
    @SerialName("referrer") val referrer: String?,
    @SerialName("referrer_id") val referrerId: String?,
    @SerialName("org") val org: String,
    @SerialName("brand") val brand: String,
    @SerialName("client") val client: String,
    @SerialName("client_version") val clientVersion: String,
    @SerialName("os") val os: String,
    @SerialName("os_version") val osVersion: String,
    @SerialName("device_model") val deviceModel: String,
    @SerialName("sso_id") val ssoId: String?,
    @SerialName("anon_id") val anonId: String?,
    @SerialName("auth_reason") val authReason: AuthReason?
)
