/*
 * Wraps a list of ClipDTO entries, and the list itself may be null.
 */
package io.shortcut.lydplatformsdk.data.programs

import androidx.annotation.Keep

@Keep
data class LatestClipsDTO(
    val clips: List<ClipDTO>?
)
