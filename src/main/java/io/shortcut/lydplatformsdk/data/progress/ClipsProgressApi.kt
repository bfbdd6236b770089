/*
 * Defines the remote contract for fetching one program's clip progress and uploading a single
 * clip's progress, plus the data shapes used in each direction.
 */
package io.shortcut.lydplatformsdk.data.progress

import com.squareup.moshi.JsonClass
import io.shortcut.lydplatformsdk.domain.programs.LydClipIds
import io.shortcut.lydplatformsdk.domain.programs.LydProgramIds

interface ClipsProgressApi {
    suspend fun fetchClipsProgress(ids: LydProgramIds): ClipsProgress

    suspend fun uploadClipProgress(progress: ClipProgress)

    data class ClipsProgress(
        val programId: String,
        val clipsProgressInSeconds: Map<String, Int>,
    )

    /**
     * Every field has a default, so the generated Moshi adapter can build a value even when stored
     * JSON omits fields; the repository decodes lists of these from SharedPreferences.
     */
    @JsonClass(generateAdapter = true)
    data class ClipProgress(
        val ids: LydClipIds = LydClipIds("", "", "", ""),
        val secondsProgressed: Int = 0,
        val timeLeftSeconds: Int = 0,
        val isPlaying: Boolean = false,
    )
}
