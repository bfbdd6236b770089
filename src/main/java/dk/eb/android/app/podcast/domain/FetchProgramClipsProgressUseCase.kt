/*
 * Loads the signed-in user's saved progress for every clip of one podcast program and returns it
 * as a map from clip key to whole seconds. The user id comes from the current session state. When
 * there is no user id, an empty map is returned and no request is made. Otherwise the repository
 * call runs inside the retry helper, and a failed result is logged and handled like an empty event
 * list. The name of each returned event is reduced to its last underscore-separated segment, and
 * that segment becomes the clip key.
 */
package dk.eb.android.app.podcast.domain

import dk.eb.android.app.podcast.data.PlaybackProgressRepository
import dk.eb.android.app.podcast.model.ClipsProgressMetaData
import dk.eb.android.app.user.event.UserEventsQuery.UserEvent
import dk.eb.android.authentication.ISessionManager
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressApi
import io.shortcut.lydplatformsdk.domain.programs.LydProgramIds
import io.shortcut.lydplatformsdk.utils.retryOnNetworkAndTimeoutErrorWithDefaults
import timber.log.Timber

class FetchProgramClipsProgressUseCase(
    private val playbackProgressRepository: PlaybackProgressRepository,
    private val sessionManager: ISessionManager,
) {
    suspend fun fetchProgress(programIds: LydProgramIds): ClipsProgressApi.ClipsProgress {
        val ssoId =
            sessionManager.sessionStateFlow.value.profile
                ?.ssoId ?: run {
                Timber.d("No ssoId - can't clip progress")
                return ClipsProgressApi.ClipsProgress(
                    programId = buildProgressKey(programIds),
                    clipsProgressInSeconds = emptyMap(),
                )
            }

        val result =
            retryOnNetworkAndTimeoutErrorWithDefaults {
                playbackProgressRepository.fetchProgress(
                    userId = ssoId,
                    podcastId = buildProgressKey(programIds),
                )
            }

        result.onFailure {
            Timber.e(it, "Failed to fetch clips-progress for programId:${buildProgressKey(programIds)}")
        }
        // A failure gives null here, so the loop below is skipped and the map stays empty.
        val response = result.getOrNull()

        val mutableMap = mutableMapOf<String, Int>()

        response?.data?.userEvents?.forEach { event: UserEvent ->
            // Missing, invalid or negative metadata yields 0.0
            val timeElapsed = ClipsProgressMetaData.decodeTimeElapsed(event.metadata)

            Timber.d("Progress set to $timeElapsed for ${event.event}")
            // For an event named podcast_news_ep1 the key is ep1. A later event with the same last
            // segment overwrites the earlier one, and toInt drops the fraction, so 12.9 becomes
            // 12.
            mutableMap[event.event.split("_").last()] = timeElapsed.toInt()
        }

        return ClipsProgressApi.ClipsProgress(
            programId = programIds.programId,
            clipsProgressInSeconds = mutableMap,
        )
    }

    private fun buildProgressKey(ids: LydProgramIds) = "podcast_${ids.programSlug}"
}
