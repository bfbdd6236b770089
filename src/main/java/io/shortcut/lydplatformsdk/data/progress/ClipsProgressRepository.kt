/*
 * Keeps an observable map of clip progress in seconds, filled from JSON saved in SharedPreferences
 * at construction and from a remote fetch on each sync. Both writers use a read, copy,
 * compareAndSet retry loop on the shared MutableStateFlow, so one update cannot silently overwrite
 * another; on a shared key, the newly merged value wins.
 */
package io.shortcut.lydplatformsdk.data.progress

import android.content.SharedPreferences
import io.shortcut.lydplatformsdk.domain.programs.LydProgramIds
import io.shortcut.lydplatformsdk.utils.MoshiProvider
import io.shortcut.lydplatformsdk.utils.defaultScope
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Singleton
class ClipsProgressRepository(
    internal val api: ClipsProgressApi,
    internal val prefs: SharedPreferences,
) {
    companion object {
        private const val CLIPS_PROGRESS_KEY = "clips_progress_key"
    }

    data class ClipsProgressState(
        val latestClipProgramIdSynced: String = "",
        val clipsProgress: Map<String, Int> = mapOf(),
    )

    internal val stateFlow = MutableStateFlow(ClipsProgressState())
    val state = stateFlow.asStateFlow()

    init {
        // Merge the locally stored clip progress into the state
        defaultScope.launch {
            // If another writer changed the state between the read and compareAndSet, the loop
            // rereads and merges again.
            while (true) {
                val state = stateFlow.value
                val clipsProgressPairs = loadClipsProgress().map { clip ->
                    clip.ids.clipSlug to clip.secondsProgressed
                }
                // Map plus lets right-hand pairs win, so {"a" to 10} plus ("a" to 30) gives {"a"
                // to 30}.
                val newClipsProgress = state.clipsProgress + clipsProgressPairs
                val newState = state.copy(clipsProgress = newClipsProgress)
                if (stateFlow.compareAndSet(state, newState)) break
            }
        }
    }

    /**
     * Returns an empty list when nothing is stored or the adapter yields null.
     */
    fun loadClipsProgress(): List<ClipsProgressApi.ClipProgress> =
        prefs.getString(CLIPS_PROGRESS_KEY, null)?.let { jsonString ->
            MoshiProvider.clipsProgressAdapter.fromJson(jsonString)
        } ?: listOf()

    suspend fun syncClipsProgress(programIds: LydProgramIds) {
        // The fetch runs once, outside the retry loop, so retries only redo the merge; if the
        // fetch throws, the state is left unchanged.
        val clipsProgress = api.fetchClipsProgress(programIds)
        while (true) {
            val state = stateFlow.value
            val newClipsProgress = state.clipsProgress + clipsProgress.clipsProgressInSeconds
            val newState = state.copy(latestClipProgramIdSynced = programIds.programId, clipsProgress = newClipsProgress)
            if (stateFlow.compareAndSet(state, newState)) break
        }
    }
}
