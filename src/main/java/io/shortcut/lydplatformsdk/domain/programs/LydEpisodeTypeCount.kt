/*
 * Holds three Int counts named full, trailer and bonus, compared by value.
 */
package io.shortcut.lydplatformsdk.domain.programs

data class LydEpisodeTypeCount(
    val full: Int,
    val trailer: Int,
    val bonus: Int,
)
