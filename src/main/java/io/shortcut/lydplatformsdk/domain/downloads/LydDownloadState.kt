/*
 * The SDK's own download states, onto which Media3 download states are mapped.
 */
package io.shortcut.lydplatformsdk.domain.downloads

enum class LydDownloadState {
    NONE,
    IN_PROGRESS,
    DOWNLOADED,
    FAILED
}
