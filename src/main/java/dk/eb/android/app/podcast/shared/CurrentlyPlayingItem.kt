/*
 * Holds the playback progress and playing flag for one media id.
 */
package dk.eb.android.app.podcast.shared

data class CurrentlyPlayingItem (
    val progress: Float,
    val mediaId: String,
    val isPlaying: Boolean,
)
