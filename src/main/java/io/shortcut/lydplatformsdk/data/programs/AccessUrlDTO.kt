/*
 * Holds one audio URL string; @Keep protects it from code shrinking.
 */
package io.shortcut.lydplatformsdk.data.programs

import androidx.annotation.Keep

@Keep
data class AccessUrlDTO(
    @Suppress("Unused")
    val audioUrl: String
)
