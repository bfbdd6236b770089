/*
 * Carries one program as Gson deserializes it; nullable properties may be absent, and @Keep
 * preserves the property names Gson matches by reflection.
 */
package io.shortcut.lydplatformsdk.data.programs

import androidx.annotation.Keep

@Keep
data class ProgramDTO(
    val programId: String,
    val programSlug: String?,
    val title: String,
    val subtitle: String?,
    val imageUrl: String,
    val description: String,
    val seasonCount: Int?,
    val episodeTypeCount: ProgramClipsTypeCountDTO?,
    val accessRequirement: String?,
    val section: String?
)
