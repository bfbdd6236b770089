/*
 * Holds one clip's metadata as a JSON-mapped data class. It can write its program and clip
 * identifiers as a JSON string, which LydClipIds.fromString reads back.
 */
package io.shortcut.lydplatformsdk.domain.programs

import com.squareup.moshi.JsonClass
import io.shortcut.lydplatformsdk.utils.MoshiProvider

@JsonClass(generateAdapter = true)
data class LydClip(
    val id: String,
    val title: String,
    val image: String,
    val episodeNumber: Int,
    val seasonCount: Int,
    val seasonNumber: Int,
    val programId: String,
    val programSlug: String?,
    val programTitle: String?,
    val publishedAt: String,
    val description: String,
    val durationSeconds: Int,
    val slug: String,
    val accessRequirement: LydAccessRequirement,
    val publicationType: PublicationType,
    val isPublished: Boolean,
) {
    /**
     * Construction fails with IllegalStateException when either season value is zero or negative;
     * seasonNumber may still exceed seasonCount.
     */
    init {
        check(seasonCount > 0 && seasonNumber > 0) {"SeasonCount: $seasonCount and seasonNumber:$seasonNumber must both be > 0 | title:$title"}
    }

    fun toIdsString(): String = MoshiProvider.moshi.adapter(LydClipIds::class.java).toJson(LydClipIds(programId = programId, programSlug = programSlug, clipId = id, clipSlug = slug))
}
