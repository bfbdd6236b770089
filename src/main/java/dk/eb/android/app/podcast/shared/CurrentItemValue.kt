/*
 * Supplies a progress value on demand: the playing item's progress when its media id matches,
 * otherwise the default.
 */
package dk.eb.android.app.podcast.shared

class CurrentItemValue(
    val currentItem: CurrentlyPlayingItem?,
    val mediaId: String?,
    val defaultValue: Float,
) : () -> Float {
    override fun invoke(): Float = currentItem.let {
        // A null item, a paused item or another media id (including a null one) all yield
        // defaultValue.
        if (it != null && it.isPlaying && it.mediaId == mediaId) {
            it.progress
        } else defaultValue
    }

}
