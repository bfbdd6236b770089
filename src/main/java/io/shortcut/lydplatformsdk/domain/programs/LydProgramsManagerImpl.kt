/*
 * Keeps one shared state of programs, latest clips, recently played clips and download states, and
 * fills it from network fetches and from two observed flows. On construction it starts a program
 * refresh and a latest-clip load on the IO scope. On the default scope it follows local progress,
 * resolving each clip from state or the repository, and follows the download handler's state,
 * turning entries into public download states. loadProgram needs the program list that refresh
 * fills, and adds seasons to one program. downloadClip and removeDownloadedClip send commands to
 * the media download service, keyed by the clip's ids string.
 */
package io.shortcut.lydplatformsdk.domain.programs

import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import io.shortcut.lydplatformsdk.data.download.DownloadHandler
import io.shortcut.lydplatformsdk.data.download.LydClipsDownloadService
import io.shortcut.lydplatformsdk.data.programs.ProgramsRepository
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressRepository
import io.shortcut.lydplatformsdk.domain.FetchStreamUrlUseCase
import io.shortcut.lydplatformsdk.domain.downloads.DownloadRequestConverter
import io.shortcut.lydplatformsdk.domain.downloads.toLydDownloadState
import io.shortcut.lydplatformsdk.domain.progress.LocalProgressObserverUseCase
import io.shortcut.lydplatformsdk.utils.defaultScope
import io.shortcut.lydplatformsdk.utils.ioScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber
import javax.inject.Singleton

/**
 * latestPlayedObserverUseCase is used only inside init and is not stored as a field.
 */
@UnstableApi
@Singleton
class LydProgramsManagerImpl(
    private val programsRepository: ProgramsRepository,
    private val downloadHandler: DownloadHandler,
    private val fetchStreamUrlUseCase: FetchStreamUrlUseCase,
    private val downloadRequestConverter: DownloadRequestConverter,
    private val clipsProgressRepository: ClipsProgressRepository,
    latestPlayedObserverUseCase: LocalProgressObserverUseCase
) : ILydProgramsManager {
    /**
     * Every write goes through update, which retries on contention, so the collectors and suspend
     * functions on different scopes do not overwrite each other's changes.
     */
    private val mutableState = MutableStateFlow(ILydProgramsManager.State())
    override val state: StateFlow<ILydProgramsManager.State> = mutableState.asStateFlow()

    init {
        // This handler only logs, so a failed refresh or latest-clip load leaves that part of
        // state at its default value.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.d(exception, "Failed data sync")
        }

        // The two launches are separate, so the program fetch and the latest-clip fetch run
        // concurrently.
        ioScope.launch(exceptionHandler) {
            refresh()
        }

        ioScope.launch(exceptionHandler) {
            loadLatestClips(20)
        }

        latestPlayedObserverUseCase.observe().onEach { progressesList ->
            val latestPlayedClips = supervisorScope {
                progressesList.map { clipProgress ->
                    async {
                        val programId = clipProgress.ids.programId
                        val clipId = clipProgress.ids.clipId

                        // A clip already held in a loaded program is reused. Otherwise it is
                        // fetched and mapped with a season count of 1.
                        mutableState.value.findClip(programId, clipId)
                            ?: programsRepository.fetchClip(clipId).toLydClip(1)
                    }
                }.mapNotNull { runCatching { it.await() }.getOrNull() }
            }
            Timber.d("latestPlayedClips changed: $latestPlayedClips")
            // The list follows the order of progressesList, without a clip that could not be
            // fetched, and replaces the previous one entirely.
            mutableState.update { oldState ->
                oldState.copy(latestPlayedClips = latestPlayedClips)
            }
        }.launchIn(defaultScope)

        downloadHandler.publicState.onEach { downloadsState ->
            mutableState.update { oldState ->
                val prevState = oldState.downloads
                val requestId = downloadsState.relatedRequestId

                // Only the download that triggered the change is updated when its id is known
                val publicDownloads = if (requestId != null) {
                    // Other ids keep their previous value, even ones the handler no longer lists.
                    // For example, with previous {a, b} and requestId b, only b is replaced.
                    prevState + (requestId to downloadsState.downloads[requestId].toLydDownloadState())
                } else {
                    // With no related id, the map is rebuilt entirely from the handler, so ids it
                    // no longer holds disappear.
                    downloadsState.downloads.mapValues { it.value.toLydDownloadState() }
                }

                oldState.copy(downloads = publicDownloads)
            }
        }.launchIn(defaultScope)
    }

    override suspend fun loadLatestClips(maxClips: Int) {
        Timber.d("syncLatestClips")
        // A null clips list becomes an empty list, which still replaces latestClips.
        val clips = programsRepository.fetchLatestClips(maxClips).clips?.map { clipDto ->
            clipDto.toLydClip(1)
        }.orEmpty()
        mutableState.update { oldState -> oldState.copy(latestClips = clips) }
    }

    override suspend fun downloadClip(clip: LydClip) {
        Timber.d("downloadClip with: $clip")
        // If the stream URL fetch throws, no download request is sent.
        val streamUrl = fetchStreamUrlUseCase.fetchStreamUrl(clip.id)
        // The request id is clip.toIdsString(), the same key that removeDownloadedClip and the
        // downloads map use. The clip goes along as JSON bytes in the request data.
        val request = DownloadRequest
            .Builder(clip.toIdsString(), Uri.parse(streamUrl))
            .setData(downloadRequestConverter.clipAdapter.toJson(clip).encodeToByteArray())
            .build()

        // The final true starts the download service in the foreground.
        DownloadService.sendAddDownload(
            downloadHandler.contextWrapper.context,
            LydClipsDownloadService::class.java,
            request,
            true
        )
    }

    override suspend fun loadProgram(programId: String) {
        Timber.d("syncProgramClips with: $programId")
        // A refresh runs only when the program is unknown, for example on a call made before the
        // init refresh has finished.
        if (mutableState.value.findProgram(programId) == null) {
            refresh()
        }

        val foundProgram = mutableState.value.findProgram(programId)

        // Reached when the program is still absent after a refresh.
        if (foundProgram == null) {
            throw IllegalStateException("How on earth can we not find a program based on id. Programs count: ${mutableState.value.programs.size}")
        }

        // The progress sync is started without being awaited. It runs on ioScope independently of
        // the clip fetch below.
        ioScope.async {
            clipsProgressRepository.syncClipsProgress(LydProgramIds(programId = foundProgram.id, programSlug = foundProgram.slug))
        }

        val clipsDto = programsRepository.fetchProgramClips(programId)
        val seasonCount = clipsDto.seasonCount
        mutableState.update { prevState ->
            val program = prevState.programs.first { it.id == programId }
            prevState.copy(
                programs = prevState.programs.map {
                    // Clips are mapped with seasonCount from the clip response, not with the
                    // program's own seasonCount.
                    val lydClips = clipsDto.clips?.map { clipDto ->
                        clipDto.toLydClip(seasonCount)
                    }.orEmpty()

                    // Only the matching program gets seasons; every other program is kept as it
                    // was.
                    if (it.id == program.id) it.copy(seasons = LydSeasons(lydClips)) else it
                }
            )
        }
    }

    override suspend fun refresh() {
        Timber.d("syncPrograms")
        val programsDto = programsRepository.fetchPrograms()

        val lydPrograms = programsDto.programs?.mapNotNull { programDto ->
            val episodesTypeCount = if (programDto.episodeTypeCount == null) {
                LydEpisodeTypeCount(0, 0, 0)
            } else {
                LydEpisodeTypeCount(
                    full = programDto.episodeTypeCount.full,
                    trailer = programDto.episodeTypeCount.trailer,
                    bonus = programDto.episodeTypeCount.bonus
                )
            }

            val program = LydProgram(
                id = programDto.programId,
                slug = programDto.programSlug,
                title = programDto.title,
                subtitle = programDto.subtitle,
                description = programDto.description,
                image = programDto.imageUrl,
                seasonCount = (programDto.seasonCount ?: 1).coerceAtLeast(1),
                accessRequirement = LydAccessRequirement.parse(programDto.accessRequirement),
                section = programDto.section,
                episodeTypeCount = episodesTypeCount,
                seasons = null
            )

            // Programs without any episodes are left out
            val numberOfEpisodes = episodesTypeCount.full + episodesTypeCount.trailer + episodesTypeCount.bonus
            if (numberOfEpisodes <= 0) null else program
        }.orEmpty()

        // Replaces the whole list, so seasons loaded earlier by loadProgram are lost until
        // that runs again.
        mutableState.update { oldState -> oldState.copy(programs = lydPrograms) }
    }

    override fun removeDownloadedClip(clip: LydClip) {
        Timber.d("removeDownloadedClip with: $clip")
        val clipRequestId = clip.toIdsString()
        // Returns without sending anything when the handler holds no download under this id.
        downloadHandler.publicState.value.downloads[clipRequestId] ?: return

        // The final false means the service is not started in the foreground for the removal.
        DownloadService.sendRemoveDownload(
            downloadHandler.contextWrapper.context,
            LydClipsDownloadService::class.java,
            clipRequestId,
            false
        )
    }
}
