/*
 * Converts a ClipDTO into a LydClip, filling gaps with defaults.
 */
package io.shortcut.lydplatformsdk.domain.programs

import io.shortcut.lydplatformsdk.data.programs.ClipDTO

/**
 * A null seasonCount or season, or one below 1, becomes 1; for example, a season of -2 maps to 1.
 * A missing publish time becomes "-" and a missing duration 0. isPublished is true only when
 * publishState matches PUBLISHED, ignoring case, and any other state or null gives false.
 */
fun ClipDTO.toLydClip(seasonCount: Int?): LydClip {
    return LydClip(
        id = this.clipId,
        title = this.title,
        description = this.description,
        image = this.imageUrl,
        episodeNumber = this.episode,
        seasonCount = if (seasonCount == null || seasonCount < 1) 1 else seasonCount,
        seasonNumber = this.season.let { if (it == null || it < 1) 1 else it },
        programId = this.programId,
        programSlug = this.programSlug,
        programTitle = this.programTitle,
        publishedAt = this.publishedUtc ?: "-",
        durationSeconds = this.durationSeconds?.toInt() ?: 0,
        slug = this.clipSlug,
        accessRequirement = LydAccessRequirement.parse(this.accessRequirement),
        publicationType = PublicationType.fromName(this.clipType),
        isPublished = PublishedState.fromName(this.publishState) == PublishedState.PUBLISHED
    )
}
