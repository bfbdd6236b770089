/*
 * Holds the programId navigation argument and rebuilds it from a Bundle or a SavedStateHandle.
 * Both paths throw IllegalArgumentException instead of returning an args object without an id.
 */
package dk.eb.android.app.podcast.season

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PodcastSeasonsFragmentArgs(
    val programId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PodcastSeasonsFragmentArgs {
            // Sets the app's class loader on the bundle before any value is read from it.
            bundle.classLoader = PodcastSeasonsFragmentArgs::class.java.classLoader
            val __programId: String?
            if (bundle.containsKey("programId")) {
                __programId = bundle.getString("programId")
                if (__programId == null) {
                    throw IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
            }
            return PodcastSeasonsFragmentArgs(__programId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PodcastSeasonsFragmentArgs {
            // Here a missing key and a null value end in the same exception.
            val __programId: String = savedStateHandle["programId"]
                ?: throw IllegalArgumentException("Required argument \"programId\" is missing or null")
            return PodcastSeasonsFragmentArgs(__programId)
        }
    }
}
