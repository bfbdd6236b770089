/*
 * Pairs a nullable season count with a nullable list of ClipDTO entries.
 */
package io.shortcut.lydplatformsdk.data.programs

import androidx.annotation.Keep

@Keep
data class ProgramClipsDTO(
    val seasonCount: Int?,
    val clips: List<ClipDTO>?
)
