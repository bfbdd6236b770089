/*
 * Drives a podcast's seasons screen by loading one program and exposing its episodes, grouped by
 * season, as a single `UiState` flow. The program id comes from the navigation arguments in
 * `savedStateHandle`, and `syncSeasons` asks the programs manager to load that program. One
 * pipeline joins the user's season choice with the manager's state and builds a `PodcastItemVm`
 * for each clip. A second pipeline watches the player and records which clip of this program is
 * playing. Both pipelines and `onRefresh` write to `uiStateFlow` through `update`.
 */
package dk.eb.android.app.podcast.season

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.eb.android.app.R
import dk.eb.android.app.common.AlertHandler
import dk.eb.android.app.common.dateFormatter
import dk.eb.android.app.core.connectivity.NetworkMonitor
import dk.eb.android.app.core.dl.AppInjectionModule
import dk.eb.android.app.core.dl.NavigationCallback
import dk.eb.android.app.podcast.MediaManager
import dk.eb.android.app.podcast.episode.toEpisodeMetaArgs
import dk.eb.android.app.podcast.shared.CurrentlyPlayingItem
import dk.eb.android.app.settings.LoginHandler
import io.shortcut.lydplatformsdk.LydContextWrapper
import io.shortcut.lydplatformsdk.domain.downloads.LydDownloadState
import io.shortcut.lydplatformsdk.domain.player.LydPlaybackState
import io.shortcut.lydplatformsdk.domain.programs.ILydProgramsManager
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import io.shortcut.lydplatformsdk.domain.programs.LydClipIds
import io.shortcut.lydplatformsdk.domain.programs.PublicationType
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt builds this class; `savedStateHandle` must hold the fragment's navigation arguments, or
 * `getProgramId` cannot produce an id.
 */
@HiltViewModel
class PodcastSeasonsViewModel @Inject constructor(
    private val contextWrapper: LydContextWrapper,
    private val programsManager: ILydProgramsManager,
    private val loginHandler: LoginHandler,
    private val mediaManager: MediaManager,
    networkMonitor: NetworkMonitor,
    alertHandler: AlertHandler,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read from a static on `AppInjectionModule` once, when the view model is built, rather than
     * injected.
     */
    private val navigator: AppInjectionModule.NavigateTo = AppInjectionModule.navigateTo

    /**
     * Placeholder state until the first program emission: empty texts, season 1, zero counts, no
     * items, and `isLoading` true so the screen starts in loading mode.
     */
    private val uiStateFlow = MutableStateFlow<UiState>(
        UiState(
            "",
            1,
            0,
            0,
            0,
            0,
            listOf(),
            true,
            "",
            "",
            "",
            null
        )
    )
    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()

    /**
     * Null means the user has not picked a season, and the combine then falls back to the
     * program's `seasonCount`.
     */
    private val selectedSeasonFlow = MutableStateFlow<Int?>(null)
    val uiEvents = UiEvents(
        onEpisodeClicked = {
            val directions = PodcastSeasonsFragmentDirections.PodcastSeasonsToEpisodeDetails(it.toEpisodeMetaArgs())
            navigator(directions)
        },
        onPlayClicked = {
            mediaManager.togglePlayPause(it)
        },
        onSelectSeason = {
            selectedSeasonFlow.value = it
        },
        onRefresh = {
            viewModelScope.launch {
                // The nested launch does not suspend this coroutine, so `isLoading` is cleared as
                // soon as the load starts; the combine pipeline also clears it on each program
                // emission.
                uiStateFlow.update { state ->
                    state.copy(isLoading = true)
                }
                val programId = getProgramId()
                viewModelScope.launch { syncSeasons(programId) }
                uiStateFlow.update { state ->
                    state.copy(isLoading = false)
                }
            }

        }
    )

    init {
        val programId: String = getProgramId()
        // `syncSeasons` catches and logs load failures, so a failed load leaves the placeholder
        // state rather than crashing `init`.
        viewModelScope.launch { syncSeasons(programId) }

        // Re-runs only when the selected season or the programs state changes; player and login
        // state are read as snapshots, so changes there alone do not rebuild the items.
        combine(selectedSeasonFlow, programsManager.state) { selectedSeasonNullable, state ->
            val playerState = mediaManager.playerState.value
            // While the program is absent from the manager's state, nothing is written and the
            // screen keeps its current state.
            state.findProgram(getProgramId())?.let { program ->
                // Without an explicit selection the latest season is shown
                val selectedSeason = selectedSeasonNullable ?: program.seasonCount

                val seasonClipsVm = program.clipsForSeason(selectedSeason).map { clip ->
                    val loginState = loginHandler.uiState.value
                    // Downloads are keyed by `toIdsString()`, and a clip with no entry counts as
                    // `NONE`.
                    val downloadState =
                        state.downloads.getOrDefault(clip.toIdsString(), LydDownloadState.NONE)
                    // Progress is keyed by `clip.slug`, a different key from the download map, and
                    // defaults to 0 seconds.
                    val clipsProgress =
                        playerState.clipsProgressState.clipsProgress.getOrDefault(
                            clip.slug,
                            0
                        )
                    // Context is passed as a lambda, which `PodcastItemVm`'s `init` calls to
                    // resolve its label strings.
                    PodcastItemVm(
                        loginState.isLoggedIn,
                        downloadState,
                        clip,
                        mediaManager::downloadRemoveClip,
                        { contextWrapper.context },
                        clipsProgressInSeconds = clipsProgress
                    )
                }

                val episodeTypeCount = program.episodeTypeCount
                // Example: picking season 2 of a three-season program stores
                // `currentlySelectedSeason` 2 and `seasonCount` 3, and `seasons` holds only season
                // 2's clips.
                uiStateFlow.update { state ->
                    state.copy(
                        currentlySelectedSeason = selectedSeason,
                        bonusEpisodeCount = episodeTypeCount.bonus,
                        trailerCount = episodeTypeCount.trailer,
                        episodesCount = episodeTypeCount.full,
                        seasonCount = program.seasonCount,
                        seasons = seasonClipsVm,
                        isLoading = false,
                        title = program.title,
                        image = program.image,
                        description = program.description
                    )
                }
            }
        }.launchIn(viewModelScope)

        // Maps each player state to the playing clip of this program, or null;
        // `distinctUntilChanged` keeps a run of equal results, such as repeated nulls, from
        // rewriting the state.
        mediaManager.playerState.map {
            val mediaId = it.playbackState.mediaId
            if (mediaId == null) {
                null
            } else {
                // The media id is parsed so its program id can be compared with this screen's
                // program; clips of other programs yield null.
                val lydClipIds = LydClipIds.fromString(mediaId)
                if (getProgramId() == lydClipIds.programId) {
                    val playbackState = it.playbackState
                    val loading = playbackState is LydPlaybackState.Buffering
                    val ready = playbackState is LydPlaybackState.Ready && playbackState.isPlaying

                    // Buffering counts as playing, and Ready counts only while `isPlaying` is
                    // true; a paused or other state yields null.
                    val isPlaying = (loading || ready)
                    if (isPlaying) {
                        // Turns a percentage into a fraction: `percentageCompleted` 45 gives 0.45.
                        CurrentlyPlayingItem(
                            it.playerProgress.percentageCompleted / 100f,
                            mediaId,
                            playbackState.isPlaying
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }.distinctUntilChanged().onEach { currentPlayingItem: CurrentlyPlayingItem? ->
            uiStateFlow.update { state ->
                if (currentPlayingItem != null) {
                    // While playing, only the playing item is replaced, and the stored per-item
                    // progress is left as it was.
                    state.copy(currentlyPlayingItem = currentPlayingItem)
                } else {
                    // Once playback stops or moves to another program, each item's progress is
                    // re-read from the player, so the list shows where listening ended; `copy`
                    // keeps each item's callbacks.
                    state.copy(
                        seasons = state.seasons.map {
                            val playerState = mediaManager.playerState.value
                            val clipsProgress =
                                playerState.clipsProgressState.clipsProgress.getOrDefault(it.clip.slug, 0)
                            it.copy(clipsProgressInSeconds = clipsProgress)
                        },
                        currentlyPlayingItem = currentPlayingItem
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Re-reads the navigation arguments on every call; it runs at init and on each emission of
     * both pipelines.
     */
    fun getProgramId(): String {
        return PodcastSeasonsFragmentArgs.fromSavedStateHandle(savedStateHandle).programId
    }

    /**
     * Catches every `Exception` from the load and logs it with the program id, so the calling
     * coroutine carries on.
     */
    private suspend fun syncSeasons(programId: String) {
        try {
            programsManager.loadProgram(programId)
        } catch (e: Exception) {
            Timber.e(e, "Failed syncProgramClips with id: $programId")
        }
    }

    /**
     * Holds one episode row; `equals` and `hashCode` below are overridden so that the two
     * callbacks do not affect comparison.
     */
    data class PodcastItemVm(
        val isSignedIn: Boolean,
        val downloadState: LydDownloadState,
        val clip: LydClip,
        val downloadRemoveClip: (LydClip, Boolean) -> Unit,
        val getContext: () -> Context,
        val clipsProgressInSeconds: Int
    ) {
        val releaseLabel: String
        val slug: String
        val episodeLabel: String

        init {
            // `publishedAt` must be an ISO-8601 instant, or `Instant.parse` throws while the item
            // is built.
            val published = Instant.parse(clip.publishedAt)
            releaseLabel =
                getContext().getString(R.string.podcast_episode_releases) + " " + dateFormatter.format(published)
            // Uses the same `toIdsString()` key as the download map, not `clip.slug`.
            slug = clip.toIdsString()

            // Only `FULL` clips show a number, taken from `episodeNumber`; other types get an
            // empty label, so `episodeLabel` then begins with " - ".
            val label = when (clip.publicationType) {
                PublicationType.FULL -> getContext().getString(
                    R.string.podcast_episode_number,
                    clip.episodeNumber
                )
                PublicationType.TRAILER -> getContext().getString(R.string.podcast_episode_trailer)
                PublicationType.BONUS -> getContext().getString(R.string.podcast_episode_bonus)
                else -> ""
            }
            episodeLabel = label + " - " + dateFormatter.format(published)
        }

        /**
         * A downloaded episode is removed, any other is downloaded.
         */
        fun downloadEpisode() = downloadRemoveClip(clip, downloadState != LydDownloadState.DOWNLOADED)

        // Equality ignores the callbacks and compares only the data fields
        override fun equals(other: Any?): Boolean {
            // Compares only the four data fields, ignoring the two callbacks.
            if (other !is PodcastItemVm) return false
            // Rebuilt items with fresh callback instances but the same data count as unchanged.
            return clip == other.clip && downloadState == other.downloadState &&
                isSignedIn == other.isSignedIn && clipsProgressInSeconds == other.clipsProgressInSeconds
        }

        /**
         * Adds the hashes of the same four fields that `equals` uses, so equal items hash alike.
         */
        override fun hashCode(): Int {
            return clip.hashCode() + downloadState.hashCode() + isSignedIn.hashCode() +
                clipsProgressInSeconds.hashCode()
        }
    }

    /**
     * Bundles the screen's callbacks; they are defined in the view model so they can reach its
     * flows and `navigator`.
     */
    data class UiEvents(
        val onEpisodeClicked: (clip: LydClip) -> Unit,
        val onPlayClicked: (clip: LydClip) -> Unit,
        val onSelectSeason: (Int) -> Unit,
        val onRefresh: () -> Unit
    )

    /**
     * Single snapshot of the screen; `seasons` holds only the selected season's items, and the
     * count fields come from the program's episode-type totals.
     */
    data class UiState(
        val programId: String,
        val currentlySelectedSeason: Int,
        val bonusEpisodeCount: Int,
        val trailerCount: Int,
        val episodesCount: Int,
        val seasonCount: Int,
        val seasons: List<PodcastItemVm>,
        val isLoading: Boolean,
        val title: String,
        val image: String,
        val description: String,
        val currentlyPlayingItem: CurrentlyPlayingItem?
    )
}
