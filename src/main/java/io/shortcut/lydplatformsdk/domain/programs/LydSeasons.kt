/*
 * Groups clips by season number into a map and compares instances by that map alone.
 */
package io.shortcut.lydplatformsdk.domain.programs

class LydSeasons {

    companion object

    val episodesBySeason: Map<Int, List<LydClip>>

    constructor(list: List<LydClip>) {
        // Clips grouped by season number, newest first within each season
        episodesBySeason = list.sortedByDescending { it.publishedAt }
            .groupBy { it.seasonNumber }
            .mapValues { it.value.toList() }
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is LydSeasons && (episodesBySeason == other.episodesBySeason))
    }

    override fun hashCode(): Int {
        return episodesBySeason.hashCode()
    }

    override fun toString(): String {
        return "LydSeasons(seasons=$episodesBySeason)"
    }
}
