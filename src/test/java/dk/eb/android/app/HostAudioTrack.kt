package dk.eb.android.app

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The device's audio output, which Robolectric leaves out (its track counts every written frame as played at once):
 * a playing track plays the frames written to it at its sample rate on the device clock, so the media player's
 * position moves as the clock does.
 */
@Implements(AudioTrack::class)
class HostAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var played = 0L
    private var countedAt = 0L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) played += (now - countedAt) * track.sampleRate / 1000
        countedAt = now
        played = minOf(played, super.getPlaybackHeadPosition().toLong())
        return played.toInt()
    }

    @Implementation
    override fun play() {
        getPlaybackHeadPosition()
        super.play()
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0
    }
}
