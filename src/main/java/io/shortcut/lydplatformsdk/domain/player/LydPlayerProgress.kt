/*
 * Position and buffered position in seconds, plus percent done; -1 marks buffering.
 */
package io.shortcut.lydplatformsdk.domain.player

data class LydPlayerProgress(
    val current: Int,
    val bufferProgress: Int,
    val percentageCompleted: Int,
)
