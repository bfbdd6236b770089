/*
 * Holds the elapsed playback time read from a clip's JSON progress metadata, using one shared
 * lenient parser.
 */
package dk.eb.android.app.podcast.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ClipsProgressMetaData(
    val timeElapsed: Double,
) {
    companion object {
        val json = Json {
            // Extra fields in the metadata beyond timeElapsed are skipped rather than failing the
            // decode.
            ignoreUnknownKeys = true
        }

        /**
         * Missing, invalid or negative metadata yields 0.0.
         */
        fun decodeTimeElapsed(metadata: String?): Double =
            runCatching { json.decodeFromString(serializer(), metadata!!).timeElapsed }
                .getOrNull()?.takeIf { it >= 0.0 } ?: 0.0
    }
}
