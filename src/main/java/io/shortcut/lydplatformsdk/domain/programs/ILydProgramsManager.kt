/*
 * Declares the programs source: callers read a State snapshot through a StateFlow and change it
 * with suspend loaders and download calls. State's lookups search only the lists of that snapshot,
 * so their results depend on which snapshot the caller read.
 */
package io.shortcut.lydplatformsdk.domain.programs

import io.shortcut.lydplatformsdk.domain.downloads.LydDownloadState
import kotlinx.coroutines.flow.StateFlow

interface ILydProgramsManager {
    data class State(
        val programs: List<LydProgram> = emptyList(),
        val latestClips: List<LydClip> = emptyList(),
        val latestPlayedClips: List<LydClip> = emptyList(),
        val downloads: Map<String, LydDownloadState> = emptyMap(),
    ) {
        fun findClip(
            programId: String,
            episodeId: String,
            seasonNumber: Int? = null,
        ): LydClip? {
            // First, look in latest clips
            val latestClip = latestClips.find { it.id == episodeId }
            // A match in latestClips is returned without checking programId, so the clip can come
            // back even when programId names a different program.
            if (latestClip != null) {
                return latestClip
            }

            // Now, look in programs
            val program = findProgram(programId) ?: return null
            val programClip = 
                if (seasonNumber != null) {
                    program.clipsForSeason(seasonNumber).find { it.id == episodeId }
                } else {
                    // When no season is given, every season's episodes are searched; if seasons or
                    // its map is null, the result is null.
                    program.seasons?.episodesBySeason?.values?.flatten()?.find { it.id == episodeId }
                }

            return programClip
        }

        fun findProgram(programId: String): LydProgram? = programs.find { it.id == programId }
    }

    val state: StateFlow<State>
    suspend fun refresh()
    suspend fun loadProgram(id: String)
    suspend fun loadLatestClips(maxClips: Int)
    suspend fun downloadClip(clip: LydClip)
    fun removeDownloadedClip(clip: LydClip)
}
