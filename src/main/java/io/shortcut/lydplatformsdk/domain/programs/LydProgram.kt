/*
 * Describes a program and checks on construction that seasonCount is positive. clipsForSeason
 * reads one season's clips from the optional LydSeasons grouping. Equality, hashing and text form
 * cover all eleven properties.
 */
package io.shortcut.lydplatformsdk.domain.programs

data class LydProgram(
    val id: String,
    val slug: String?,
    val title: String,
    val subtitle: String?,
    val image: String,
    val description: String,
    val seasonCount: Int,
    val episodeTypeCount: LydEpisodeTypeCount,
    val accessRequirement: LydAccessRequirement,
    val section: String?,
    val seasons: LydSeasons?
) {

    /**
     * Throws IllegalStateException for a zero or negative seasonCount, so no program with
     * seasonCount 0 can be built; the message includes the title to identify it.
     */
    init {
        check(seasonCount > 0) {
            "SeasonCount: $seasonCount must be > 0 | title:$title"
        }
    }

    /**
     * Returns an empty list when seasons is null. Otherwise season must lie between 1 and the
     * number of season groups, or IllegalStateException is thrown; with two groups, 0 or 3 throws.
     * The lookup is by season key, so a number in range that no clip carries also yields the empty
     * list.
     */
    fun clipsForSeason(season: Int): List<LydClip> {
        var clips: List<LydClip> = emptyList()
        seasons?.let {
            val availableSeasonCount = it.episodesBySeason.size
            check(season in 1..availableSeasonCount) { "Season is:$season, but must be bigger than 0 and no higher than ${availableSeasonCount}" }
            it.episodesBySeason[season]?.let { seasonClips -> clips = seasonClips }
        }
        return clips
    }

    /**
     * Compares every property; seasons are compared through LydSeasons.equals, which compares the
     * grouped clip maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LydProgram) return false

        if (id != other.id) return false
        if (slug != other.slug) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (image != other.image) return false
        if (description != other.description) return false
        if (seasonCount != other.seasonCount) return false
        if (episodeTypeCount != other.episodeTypeCount) return false
        if (accessRequirement != other.accessRequirement) return false
        if (section != other.section) return false
        if (seasons != other.seasons) return false

        return true
    }

    /**
     * Uses the multiply-by-31 scheme with 0 for null properties, over the same fields as equals,
     * so equal programs hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + image.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + seasonCount
        result = 31 * result + episodeTypeCount.hashCode()
        result = 31 * result + accessRequirement.hashCode()
        result = 31 * result + (section?.hashCode() ?: 0)
        result = 31 * result + (seasons?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LydProgram(id=$id, slug=$slug, title=$title, subtitle=$subtitle, image=$image, description=$description, seasonCount=$seasonCount, episodeTypeCount=$episodeTypeCount, accessRequirement=$accessRequirement, section=$section, seasons=$seasons)"
    }
}
