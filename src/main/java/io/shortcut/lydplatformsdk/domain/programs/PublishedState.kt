package io.shortcut.lydplatformsdk.domain.programs

enum class PublishedState() {
    PUBLISHED,
    PUBLISHING,
    UNPUBLISHING,
    UNPUBLISHED,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun from(s: String?): PublishedState = fromName(s)

        /**
         * Names match ignoring case, so "published" maps to PUBLISHED. A null or unmatched value
         * gives UNKNOWN.
         */
        fun fromName(s: String?): PublishedState {
            return PublishedState.entries.firstOrNull { it.name.equals(s, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
