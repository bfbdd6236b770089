/*
 * Models the player's status as a sealed set of cases: idle, terminal error, buffering and ready.
 * Each case carries the playing flag, the media id, the raw Media3 state and fields copied from a
 * MediaMetadata. The base class reads the metadata once in its initializers and keeps only strings
 * and numbers, not the metadata object.
 */
package io.shortcut.lydplatformsdk.domain.player

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

sealed class LydPlaybackState(
    val isPlaying: Boolean,
    val mediaId: String?,
    @Player.State val rawState: Int,
    mediaMetadata: MediaMetadata,
) : LydMediaMetaData {

    override val title: String? = mediaMetadata.title?.toString()
    override val artworkUri: String? = mediaMetadata.artworkUri?.toString()
    override val trackNumber: Int? = mediaMetadata.trackNumber
    val recordingYear: Int? = mediaMetadata.recordingYear
    val discNumber: Int? = mediaMetadata.discNumber
    val artist: String? = mediaMetadata.artist?.toString()

    /**
     * Idle always passes empty metadata and a null media id, so all of its metadata fields are
     * null.
     */
    class Idle(@Player.State rawState: Int) : LydPlaybackState(false, null, rawState, MediaMetadata.EMPTY) {
        init {
            check(rawState == Player.STATE_IDLE || rawState == Player.STATE_ENDED) {
                "Idle should represent STATE_IDLE or state STATE_ENDED"
            }
        }
    }

    /**
     * Always reports rawState STATE_ENDED and isPlaying false, whatever the player's actual state
     * was.
     */
    class ErrorTerminal(
        cause: String?,
        val errorMessage: String?,
        mediaId: String?,
        metadata: MediaMetadata,
    ) : LydPlaybackState(false, mediaId, Player.STATE_ENDED, metadata) {
        override fun toString(): String = "Type:${ErrorTerminal::class.java.simpleName} | msg:${errorMessage}  | mediaId:${mediaId} | rawState:${rawState}"
    }

    class Buffering(
        isPlaying: Boolean,
        mediaId: String?,
        @Player.State rawState: Int,
        metadata: MediaMetadata,
    ) : LydPlaybackState(isPlaying, mediaId, rawState, metadata)

    class Ready(
        isPlaying: Boolean,
        mediaId: String?,
        rawState: Int,
        metadata: MediaMetadata,
    ) : LydPlaybackState(isPlaying, mediaId, rawState, metadata)

    /**
     * Omits the metadata fields, so two states that differ only in metadata print the same.
     */
    override fun toString(): String = "Type:${this@LydPlaybackState::class.java.simpleName}" +
            " | isPlaying:${isPlaying} " +
            " | mediaId:${mediaId}" +
            " | rawState:${rawState}"
}
