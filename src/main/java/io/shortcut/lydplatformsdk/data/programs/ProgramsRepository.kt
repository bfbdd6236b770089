package io.shortcut.lydplatformsdk.data.programs

import io.shortcut.lydplatformsdk.data.network.ProgramsApi
import io.shortcut.lydplatformsdk.utils.retryOnNetworkAndTimeoutErrorWithDefaults
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * javax.inject scope, so one instance is shared per injector.
 */
@Singleton
class ProgramsRepository(val programsApi: ProgramsApi) {
    /**
     * Fetch all programs from backend
     */
    suspend fun fetchPrograms(): ProgramsDTO {
        // The dispatcher switch sits inside the block given to the retry helper, so any attempt
        // the helper makes runs the blocking API call on Dispatchers.IO.
        return retryOnNetworkAndTimeoutErrorWithDefaults {
            withContext(Dispatchers.IO) {
                programsApi.getPrograms()
            }
        }
    }

    /**
     * Fetch clips for given program id from backend
     * @param programId program id
     */
    suspend fun fetchProgramClips(programId: String): ProgramClipsDTO {
        return retryOnNetworkAndTimeoutErrorWithDefaults {
            withContext(Dispatchers.IO) {
                programsApi.getProgramClips(programId, true)
            }
        }
    }

    /**
     * Fetch the latest clips of all programs from backend
     * @param limit clip number
     */
    suspend fun fetchLatestClips(limit: Int): LatestClipsDTO {
        return retryOnNetworkAndTimeoutErrorWithDefaults {
            withContext(Dispatchers.IO) {
                // limit is forwarded as given, with no range check here.
                programsApi.getLatestClips(limit)
            }
        }
    }

    /**
     * Fetch a clip with given clip id from backend
     * @param clipId clip id
     */
    suspend fun fetchClip(clipId: String): ClipDTO {
        return retryOnNetworkAndTimeoutErrorWithDefaults {
            withContext(Dispatchers.IO) {
                programsApi.getClip(clipId)
            }
        }
    }
}
