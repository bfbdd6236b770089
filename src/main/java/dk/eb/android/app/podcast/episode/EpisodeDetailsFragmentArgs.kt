/*
 * Carries the one required navigation argument for the episode screen and rebuilds it from a
 * Bundle or a SavedStateHandle. Either path throws rather than return args without an
 * EpisodeMetaArgs.
 */
package dk.eb.android.app.podcast.episode

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.eb.android.app.podcast.episode.EpisodeDetailsViewModel.EpisodeMetaArgs
import java.io.Serializable

data class EpisodeDetailsFragmentArgs(
  val episodeMetaArgs: EpisodeMetaArgs
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EpisodeDetailsFragmentArgs {
      // The Bundle needs this class loader to rebuild the custom EpisodeMetaArgs type when reading
      // it.
      bundle.setClassLoader(EpisodeDetailsFragmentArgs::class.java.classLoader)
      val __episodeMetaArgs : EpisodeMetaArgs?
      if (bundle.containsKey("episodeMetaArgs")) {
        // Only Parcelable or Serializable types can come out of a Bundle, so any other type fails
        // here with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(EpisodeMetaArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(EpisodeMetaArgs::class.java)) {
          __episodeMetaArgs = bundle.get("episodeMetaArgs") as EpisodeMetaArgs?
        } else {
          throw UnsupportedOperationException(EpisodeMetaArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present yet hold null, and that is rejected as firmly as a missing key.
        if (__episodeMetaArgs == null) {
          throw IllegalArgumentException("Argument \"episodeMetaArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"episodeMetaArgs\" is missing and does not have an android:defaultValue")
      }
      return EpisodeDetailsFragmentArgs(__episodeMetaArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EpisodeDetailsFragmentArgs {
      // Here a missing key and a null value both end in the same IllegalArgumentException.
      val __episodeMetaArgs: EpisodeMetaArgs = savedStateHandle["episodeMetaArgs"]
          ?: throw IllegalArgumentException("Required argument \"episodeMetaArgs\" is missing or null")
      return EpisodeDetailsFragmentArgs(__episodeMetaArgs)
    }
  }
}
