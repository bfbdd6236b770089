/*
 * Builds the navigation action from the seasons screen to episode details, packing the episode
 * metadata into the argument Bundle.
 */
package dk.eb.android.app.podcast.season

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.eb.android.app.R
import dk.eb.android.app.podcast.episode.EpisodeDetailsViewModel.EpisodeMetaArgs
import java.io.Serializable

class PodcastSeasonsFragmentDirections private constructor() {
    data class PodcastSeasonsToEpisodeDetails(
        val episodeMetaArgs: EpisodeMetaArgs,
    ) : NavDirections {
        /**
         * Navigation uses this action id to choose the destination.
         */
        override val actionId: Int = R.id.podcast_seasons_to_episode_details

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at EpisodeMetaArgs' runtime class, and Parcelable is tested
                // first, so a class that implements both is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(EpisodeMetaArgs::class.java)) {
                    result.putParcelable("episodeMetaArgs", this.episodeMetaArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EpisodeMetaArgs::class.java)) {
                    result.putSerializable("episodeMetaArgs", this.episodeMetaArgs as Serializable)
                } else {
                    // Thrown when arguments is read, not when the action is created.
                    throw UnsupportedOperationException(EpisodeMetaArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object
}
