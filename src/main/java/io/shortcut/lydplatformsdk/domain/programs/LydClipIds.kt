/*
 * Carries the program and clip identifiers that LydClip.toIdsString writes. fromString parses such
 * a string back and throws IllegalStateException when the input is blank or parses to null.
 */
package io.shortcut.lydplatformsdk.domain.programs

import com.squareup.moshi.JsonClass
import io.shortcut.lydplatformsdk.utils.MoshiProvider

@JsonClass(generateAdapter = true)
data class LydClipIds(
    override val programId: String,
    override val programSlug: String?,
    val clipId: String,
    val clipSlug: String,
) : LydProgramIds(programId, programSlug) {
    companion object {
        fun fromString(string: String): LydClipIds {
            if (string.isBlank()) throw IllegalStateException("Invalid LydClipIds string")
            return MoshiProvider.moshi.adapter(LydClipIds::class.java).fromJson(string) ?: throw IllegalStateException("Invalid LydClipIds parsed")
        }
    }
}
