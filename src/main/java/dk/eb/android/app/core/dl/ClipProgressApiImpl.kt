/*
 * Adapts the SDK's clip progress API to the app's podcast use cases. Fetching passes the program
 * ids to the fetch use case and returns its result. Uploading hands each progress record unchanged
 * to the update use case. Both calls suspend in the caller's coroutine.
 */
package dk.eb.android.app.core.dl

import dk.eb.android.app.podcast.domain.FetchProgramClipsProgressUseCase
import dk.eb.android.app.podcast.domain.UpdateProgramClipsProgressUseCase
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressApi
import io.shortcut.lydplatformsdk.domain.programs.LydProgramIds

internal class ClipProgressApiImpl(
    private val fetchProgramClipsProgress: FetchProgramClipsProgressUseCase,
    private val updateProgramClipsProgress: UpdateProgramClipsProgressUseCase
): ClipsProgressApi {
    override suspend fun fetchClipsProgress(ids: LydProgramIds) =
        fetchProgramClipsProgress.fetchProgress(ids)

    override suspend fun uploadClipProgress(progress: ClipsProgressApi.ClipProgress) {
        updateProgramClipsProgress.updateProgress(progress)
    }
}
