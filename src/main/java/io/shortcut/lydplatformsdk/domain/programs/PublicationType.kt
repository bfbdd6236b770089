package io.shortcut.lydplatformsdk.domain.programs

enum class PublicationType() {
    FULL,
    TRAILER,
    BONUS,
    UNKNOWN;

    companion object {

        @JvmStatic
        fun from(s: String?): PublicationType = fromName(s)

        /**
         * Names match ignoring case. A null or unmatched value gives UNKNOWN rather than throwing.
         */
        fun fromName(s: String?): PublicationType {
            return PublicationType.entries.firstOrNull { it.name.equals(s, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
