/*
 * Describes one clip with its program, episode and publishing fields; season, durationSeconds,
 * publishState and other nullable fields may be absent, while episode must be an Int.
 */
package io.shortcut.lydplatformsdk.data.programs

import androidx.annotation.Keep

@Keep
data class ClipDTO(
    val clipId: String,
    val clipSlug: String,
    val title: String,
    val imageUrl: String,
    val episode: Int,
    val season: Int?,
    val programId: String,
    val programSlug: String?,
    val programTitle: String?,
    val publishedUtc: String?,
    val description: String,
    val embedUrl: String,
    val durationSeconds: Double?,
    val accessRequirement: String?,
    val clipType: String?,
    val publishState: String?
)
