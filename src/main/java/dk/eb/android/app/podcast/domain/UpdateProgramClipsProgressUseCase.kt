/*
 * Saves one clip's playback progress for the signed-in user. Nothing is sent when the session has
 * no user id, when the clip is still playing, or when the seconds progressed are zero or less.
 * Otherwise the key podcast_<programSlug>_<clipSlug> and the seconds, encoded as JSON metadata, go
 * to the repository inside the retry helper. The outcome is only logged, so callers never learn
 * whether the save worked. The fetch use case takes the clip slug back from the last underscore
 * segment of this key.
 */
package dk.eb.android.app.podcast.domain

import dk.eb.android.app.podcast.data.PlaybackProgressRepository
import dk.eb.android.app.podcast.model.ClipsProgressMetaData
import dk.eb.android.authentication.ISessionManager
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressApi
import io.shortcut.lydplatformsdk.utils.retryOnNetworkAndTimeoutErrorWithDefaults
import kotlinx.serialization.json.Json
import timber.log.Timber

class UpdateProgramClipsProgressUseCase(
    private val playbackProgressRepository: PlaybackProgressRepository,
    private val sessionManager: ISessionManager,
) {
    suspend fun updateProgress(clipProgress: ClipsProgressApi.ClipProgress) {
        val ssoId =
            sessionManager.sessionStateFlow.value.profile
                ?.ssoId ?: run {
                Timber.d("No ssoId - won't update clip progress")
                return
            }

        val timeElapsed = clipProgress.secondsProgressed
        // The playing check comes first, so a clip that is still playing is skipped even when its
        // seconds are positive.
        if (clipProgress.isPlaying) {
            Timber.d("Player started event - no progress has happened yet - we wont update progress")
            return
        } else if (timeElapsed <= 0) {
            Timber.d("TimeElapsed:$timeElapsed is <= 0 - we wont update progress. Or its a player started event.")
            return
        }

        val clipsProgressResult =
            retryOnNetworkAndTimeoutErrorWithDefaults {
                val key = "podcast_${clipProgress.ids.programSlug}_${clipProgress.ids.clipSlug}" // Build unique key for the progress event
                val timeElapsedDouble = timeElapsed.toDouble()
                val data = ClipsProgressMetaData(timeElapsedDouble)
                // Values in exponent notation or below 0 are stored as 0.0
                val metaData =
                    if (!timeElapsedDouble.toString().contains("E") && !(timeElapsedDouble < 0.0)) {
                        Json.encodeToString(ClipsProgressMetaData.serializer(), data)
                    } else {
                        Timber.w("Preventing $timeElapsedDouble from being serialised. Returning 0.0")
                        Json.encodeToString(ClipsProgressMetaData.serializer(), ClipsProgressMetaData(0.0))
                    }
                playbackProgressRepository.updateProgress(
                    userId = ssoId,
                    podcastId = key,
                    progress = metaData,
                )
            }

        clipsProgressResult
            .getOrNull()
            ?.data
            ?.userEventTriggered
            ?.let {
                Timber.d("Clip progress updated: ${it.event}\n${it.metadata} for ssoId:$ssoId")
            }

        clipsProgressResult.onFailure {
            Timber.d("Failed to save clip progress from id:${clipProgress.ids.clipId}: ${it.message}")
        }
    }

    companion object
}
