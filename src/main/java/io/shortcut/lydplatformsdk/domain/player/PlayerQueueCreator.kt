package io.shortcut.lydplatformsdk.domain.player

import io.shortcut.lydplatformsdk.domain.programs.ILydProgramsManager
import io.shortcut.lydplatformsdk.domain.programs.LydAccessRequirement
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import io.shortcut.lydplatformsdk.externaldependencies.IAuthProvider
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PlayerQueueCreator(
    private val programsManager: ILydProgramsManager,
    private val authProvider: IAuthProvider,
) {
    /**
     * Adds clips in reverse list order, skipping unpublished clips, clips a signed-out user cannot
     * play and clips already queued. Stops once the set holds MAX_QUEUE_SIZE entries.
     */
    private fun collectClips(
        playQueue: MutableSet<LydClip>,
        clipsList: List<LydClip>,
    ) {
        val isAuthenticated = authProvider.isSignedIn()
        clipsList
            .asReversed()
            .forEach { clip ->
                if (clip.isPublished) {
                    // Signed-in users get every access level, UNKNOWN included; signed-out users
                    // get only FREE clips.
                    if (isAuthenticated || clip.accessRequirement == LydAccessRequirement.FREE) {
                        if (!playQueue.contains(clip)) {
                            playQueue.add(clip)
                        }
                    }
                }
                if (playQueue.size >= MAX_QUEUE_SIZE) {
                    // Returns from collectClips itself, not just the lambda, so no more clips are
                    // examined.
                    return
                }
            }
    }

    suspend fun generateQueue(currentClip: LydClip): List<LydClip> {
        val playQueue = linkedSetOf(currentClip)
        programsManager.state.value.programs
            .firstOrNull { it.id == currentClip.programId }
            ?: return emptyList()

        programsManager.loadProgram(currentClip.programId)

        // State is read again after loadProgram so the loaded program is used.
        val program =
            programsManager.state.value.programs.firstOrNull { it.id == currentClip.programId }
                ?: return emptyList()

        val clipsList = program.clipsForSeason(currentClip.seasonNumber)
        val currentIndex = clipsList.indexOfFirst { it.id == currentClip.id }
        // Only clips listed before the current one are taken, none if the list lacks it.
        // collectClips walks them backwards, so the clip just before the current one is queued first.
        val nextClips = clipsList.subList(0, currentIndex.coerceAtLeast(0))

        // get published clips from current season, appended to the queue
        collectClips(playQueue, nextClips)

        // get published clips from next seasons, appended to the queue
        if (playQueue.size < MAX_QUEUE_SIZE) {
            // A failure in a later season is logged, and the clips gathered so far are kept.
            runCatching {
                for (season in (currentClip.seasonNumber + 1)..<program.seasonCount) {
                    collectClips(playQueue, program.clipsForSeason(season))
                    if (playQueue.size >= MAX_QUEUE_SIZE) {
                        break
                    }
                }
            }.onFailure {
                Timber.d(it, "Error getting clips from next seasons: ${it.message}")
            }
        }

        // get latest published clips from any program, appended to the queue
        if (playQueue.size < MAX_QUEUE_SIZE) {
            runCatching {
                // This list is reversed here and again in collectClips, so latest clips are queued
                // in their stored order.
                val latestPublishedClips = programsManager.state.value.latestClips.reversed()
                collectClips(playQueue, latestPublishedClips)
            }.onFailure {
                Timber.d(it, "Error adding latest published clips: ${it.message}")
            }
        }
        // the current clip is the first entry and is left out of the queue
        return playQueue.drop(1)
    }

    companion object {
        /**
         * This count includes the current clip, so at most 14 clips are returned.
         */
        const val MAX_QUEUE_SIZE = 15
    }
}
