/*
 * Builds navigation actions out of the episode screen; the only one leads to the podcast seasons
 * with a program id.
 */
package dk.eb.android.app.podcast.episode

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.eb.android.app.R

class EpisodeDetailsFragmentDirections private constructor() {
  data class EpisodeDetailsToPodcastSeasons(
    val programId: String
  ) : NavDirections {
    override val actionId: Int = R.id.episode_details_to_podcast_seasons

    /**
     * A new Bundle is built on every read, keyed "programId", the name the destination must read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("programId", this.programId)
        return result
      }
  }

  companion object
}
