/*
 * Read-only, nullable media fields shared by playback states.
 */
package io.shortcut.lydplatformsdk.domain.player

sealed interface LydMediaMetaData {
    val title: String?
    val artworkUri: String?
    val trackNumber : Int?
}
