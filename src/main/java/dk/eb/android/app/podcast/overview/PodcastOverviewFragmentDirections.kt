/*
 * Defines the navigation actions that lead away from the podcast overview, one to episode details
 * and one to a program's seasons. Each action pairs a fixed action id with an argument Bundle that
 * is built each time it is read. Callers get actions through the companion's factory functions,
 * and the private constructor keeps the outer class from being created.
 */
package dk.eb.android.app.podcast.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.eb.android.app.R
import dk.eb.android.app.podcast.episode.EpisodeDetailsViewModel.EpisodeMetaArgs
import java.io.Serializable

class PodcastOverviewFragmentDirections private constructor() {
  data class PodcastOverviewToEpisodeDetails(
    public val episodeMetaArgs: EpisodeMetaArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.podcast_overview_to_episode_details

    /**
     * The casts below run only inside the isAssignableFrom checks, so they hold whenever they
     * execute.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The class is checked at runtime, and Parcelable is tested first, so a type that
        // implements both interfaces is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(EpisodeMetaArgs::class.java)) {
          result.putParcelable("episodeMetaArgs", this.episodeMetaArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EpisodeMetaArgs::class.java)) {
          result.putSerializable("episodeMetaArgs", this.episodeMetaArgs as Serializable)
        } else {
          // The exception is thrown only when arguments is read, not when the action is created.
          throw UnsupportedOperationException(EpisodeMetaArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class PodcastOverviewToPodcastSeasons(
    public val programId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.podcast_overview_to_podcast_seasons

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null programId cannot get here, because the property type is non-null String.
        result.putString("programId", this.programId)
        return result
      }
  }

  public companion object {
    /**
     * The return type is the NavDirections interface, so callers do not depend on the concrete
     * data class.
     */
    public fun actionPodcastOverviewToEpisodeDetails(episodeMetaArgs: EpisodeMetaArgs): NavDirections
        = PodcastOverviewToEpisodeDetails(episodeMetaArgs)

    public fun actionPodcastOverviewToPodcastSeasons(programId: String): NavDirections =
        PodcastOverviewToPodcastSeasons(programId)
  }
}
