/*
 * Maps a name to a publication type case-insensitively, with UNKNOWN for null or unmatched names.
 */
package io.shortcut.lydplatformsdk.domain.programs

enum class PublicationType() {
    FULL,
    TRAILER,
    BONUS,
    UNKNOWN;

    companion object {

        @JvmStatic
        fun from(name: String?): PublicationType = fromName(name)

        fun fromName(name: String?): PublicationType {
            // For example, "trailer" gives TRAILER, and null gives UNKNOWN.
            return PublicationType.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
