/*
 * Holds three non-null integer counts named full, trailer and bonus.
 */
package io.shortcut.lydplatformsdk.data.programs

import androidx.annotation.Keep

@Keep
data class ProgramClipsTypeCountDTO(
    val full: Int,
    val trailer: Int,
    val bonus: Int
)
