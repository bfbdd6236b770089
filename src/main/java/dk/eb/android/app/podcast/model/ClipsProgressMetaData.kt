package dk.eb.android.app.podcast.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ClipsProgressMetaData(
    val timeElapsed: Double,
) {
    companion object {
        /**
         * Extra keys in the payload are skipped. A missing timeElapsed still fails decoding.
         */
        val json = Json {
            ignoreUnknownKeys = true
        }
    }
}
