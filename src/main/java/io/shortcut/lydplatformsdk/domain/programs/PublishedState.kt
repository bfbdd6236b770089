/*
 * Maps a publish state name to an enum value, ignoring case; null or unmatched names give UNKNOWN.
 */
package io.shortcut.lydplatformsdk.domain.programs

enum class PublishedState() {
    PUBLISHED,
    PUBLISHING,
    UNPUBLISHING,
    UNPUBLISHED,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun from(name: String?): PublishedState = fromName(name)

        fun fromName(name: String?): PublishedState {
            return PublishedState.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
