/*
 * Builds NavDirections objects for actions of the main activity's navigation graph, each pairing a
 * resource action ID with an argument Bundle. The companion factories are the entry points: two
 * return data classes that pack a typed argument, and three return ActionOnlyNavDirections that
 * carry only an action ID.
 */
package dk.eb.android.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.eb.android.app.podcast.episode.EpisodeDetailsViewModel.EpisodeMetaArgs
import java.io.Serializable

class MainActivityNavGraphDirections private constructor() {
  public data class SlideInWebView(public val webPageUrl: String) : NavDirections {
    public override val actionId: Int = R.id.slide_in_web_view

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle is built anew on every read of arguments, keyed by "webPageUrl".
        result.putString("webPageUrl", this.webPageUrl)
        return result
      }
  }

  public data class ToEpisodeDetails(
    public val episodeMetaArgs: EpisodeMetaArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_episode_details

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch is picked by reflection on the EpisodeMetaArgs class, so a type that is
        // neither Parcelable nor Serializable fails only when arguments is read, with
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(EpisodeMetaArgs::class.java)) {
          result.putParcelable("episodeMetaArgs", this.episodeMetaArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EpisodeMetaArgs::class.java)) {
          result.putSerializable("episodeMetaArgs", this.episodeMetaArgs as Serializable)
        } else {
          throw UnsupportedOperationException(EpisodeMetaArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun slideInWebView(webPageUrl: String): NavDirections = SlideInWebView(webPageUrl)

    public fun toEpisodeDetails(args: EpisodeMetaArgs): NavDirections = ToEpisodeDetails(args)

    public fun popUpToArticleOverview(): NavDirections =
        ActionOnlyNavDirections(R.id.pop_up_to_article_overview)

    public fun popUpToPodcastOverview(): NavDirections =
        ActionOnlyNavDirections(R.id.pop_up_to_podcast_overview)

    public fun slideInSettingsOverview(): NavDirections =
        ActionOnlyNavDirections(R.id.slide_in_settings_overview)
  }
}
