/*
 * Holds the state and actions for one podcast episode's details page. On creation it finds the
 * clip named by the saved navigation arguments, loading its program first if needed. It then
 * writes the clip's text fields into a single MutableStateFlow, completes clipDeferred and sends a
 * page-view tracking event. Meanwhile a combined flow of download, login and player state keeps
 * the button fields current. Both writers update the state through a compare-and-set retry loop,
 * and the flows and click handlers that need the clip suspend on clipDeferred until it is found.
 */
package dk.eb.android.app.podcast.episode

import android.os.Parcelable
import android.text.format.DateUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.eb.android.app.R
import dk.eb.android.app.common.AlertHandler
import dk.eb.android.app.common.defaultScope
import dk.eb.android.app.core.connectivity.NetworkMonitor
import dk.eb.android.app.core.dl.AppInjectionModule
import dk.eb.android.app.core.dl.NavigationCallback
import dk.eb.android.app.core.tracking.LongboatTracker
import dk.eb.android.app.podcast.MediaManager
import dk.eb.android.app.settings.LoginHandler
import io.shortcut.lydplatformsdk.LydContextWrapper
import io.shortcut.lydplatformsdk.domain.downloads.LydDownloadState
import io.shortcut.lydplatformsdk.domain.programs.ILydProgramsManager
import io.shortcut.lydplatformsdk.domain.programs.LydAccessRequirement
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import java.time.OffsetDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import timber.log.Timber

@HiltViewModel
class EpisodeDetailsViewModel @Inject constructor(
    private val programsManager: ILydProgramsManager,
    private val contextWrapper: LydContextWrapper,
    private val tracker: LongboatTracker,
    private val networkMonitor: NetworkMonitor,
    private val alertHandler: AlertHandler,
    private val mediaManager: MediaManager,
    private val loginHandler: LoginHandler,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once at construction. onProgramClicked calls it to open the program's seasons.
     */
    private val navigationCallback: AppInjectionModule.NavigateTo =
        AppInjectionModule.navigateTo

    // Read from the saved state on every access
    private val episodeArgs: EpisodeMetaArgs
        get() = EpisodeDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle).episodeMetaArgs

    /**
     * Completed by init with the clip it finds. Anything that awaits it suspends until that
     * happens.
     */
    val clipDeferred = CompletableDeferred<LydClip>()

    /**
     * Starts with empty texts, episode number 0, no download and PAUSED, which is what the screen
     * draws before the clip has been found.
     */
    private val uiStateFlow = MutableStateFlow(
        UiState(
            "",
            "",
            "",
            "",
            0,
            LydDownloadState.NONE,
            PlayButtonState.PAUSED,
            "",
            false
        )
    )

    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()

    val uiEvents = UiEvents(
        this::onDownloadClicked,
        this::onPlayOrSignInClicked,
        this::onProgramClicked,
    )

    /**
     * Turns failures of coroutines launched with it into a snackbar. It shows a generic sync error
     * when online, or a no-network message with a title when offline. It is used for the initial
     * load and for onProgramClicked.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.d(throwable, "Failed data sync")
        when {
            networkMonitor.isConnected -> alertHandler.showSnackbar(
                contextWrapper.context.getString(R.string.error_unknown_sync_generic)
            )
            else -> alertHandler.showSnackbar(
                contextWrapper.context.getString(R.string.no_available_network_error_cant_perform_action),
                contextWrapper.context.getString(R.string.no_available_network_title),
            )
        }
    }

    init {
        // The lookup, formatting and tracking run on Dispatchers.Default. Exceptions, including
        // the missing-clip IllegalStateException, go to exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            withContext(Dispatchers.Default) {
                // Load the program first if the clip isn't known yet
                val clip = programsManager.state.value.findClip(
                    episodeArgs.programId,
                    episodeArgs.episodeId,
                    episodeArgs.seasonNumber
                )
                    ?: run {
                        // Only reached when the current programs state lacks the clip. After
                        // loading, the lookup runs again against the refreshed state, and a second
                        // miss throws.
                        programsManager.loadProgram(episodeArgs.programId)
                        programsManager.state.value.findClip(
                            episodeArgs.programId,
                            episodeArgs.episodeId,
                            episodeArgs.seasonNumber
                        ) ?: throw IllegalStateException("How did we end up here with no episodes")
                    }

                // Re-reads and re-copies until compareAndSet succeeds. If the combine collector
                // has swapped in new button states in the meantime, they are kept rather than
                // overwritten by a stale copy.
                do {
                    val oldState = uiStateFlow.value

                    // formatElapsedTime gives MM:SS under an hour and H:MM:SS above it, so 125
                    // seconds becomes 02:05 and 3725 becomes 1:02:05.
                    val detailsText = contextWrapper.context.getString(
                        R.string.podcast_episode_details,
                        clip.episodeNumber,
                        DateUtils.formatElapsedTime(clip.durationSeconds.toLong())
                    )

                    val isEBPlusContent =
                        clip.accessRequirement == LydAccessRequirement.EKSTRA_BLADET_PLUS

                    val newState = oldState.copy(
                        episodeTitle = clip.title,
                        episodeImageUrl = clip.image,
                        episodeDetailsText = detailsText,
                        publishedAt = clip.publishedAt,
                        episodeNumber = clip.episodeNumber,
                        episodeDescriptionText = clip.description,
                        isEBPlusContent = isEBPlusContent
                    )
                } while (uiStateFlow.compareAndSet(oldState, newState).not())

                // Completed only after the state write, so waiting flows and handlers resume with
                // the text fields already in place.
                clipDeferred.complete(clip)

                // Sent once per view model, after the clip is known, because its slugs form the
                // page URL.
                val url = LongboatTracker.buildPageUrl(
                    tracker,
                    id = clip.programSlug,
                    episode = clip.slug
                )

                tracker.sendTrackingInformation(
                    "podcast-episode-details",
                    url,
                    OffsetDateTime.now(ZoneOffset.UTC)
                )
            }
        }

        // Looks up the clip's download state by its ids string, or NONE when it is absent. The map
        // suspends until the clip is known, and distinctUntilChanged drops repeats caused by
        // unrelated program updates.
        val downloadStateFlow = programsManager.state
            .map { data -> data.downloads.getOrDefault(clipDeferred.await().toIdsString(), LydDownloadState.NONE) }
            .distinctUntilChanged()

        val loginStateFlow = loginHandler.uiState.map { it.isLoggedIn }

        // True only while the player is playing and its media id equals this clip's ids string.
        // Playing another episode counts as not playing.
        val playingStateFlow = mediaManager.playerState
            .map { it.playbackState.isPlaying && it.playbackState.mediaId == clipDeferred.await().toIdsString() }
            .distinctUntilChanged()

        // combine emits only after each of the three flows has emitted once, so the button fields
        // keep their initial values until the clip is known. Collection runs in viewModelScope and
        // stops when the view model is cleared.
        combine(downloadStateFlow, loginStateFlow, playingStateFlow) { downloadState, isLoggedIn, isPlaying ->
            do {
                val oldState = uiStateFlow.value

                // Logged-in users get PAUSED while playing and PLAYING otherwise. Logged-out users
                // get LOGIN only for EKSTRA_BLADET_PLUS clips, so a logged-out user with a free
                // clip playing gets PAUSED.
                val playButtonState = when {
                    isLoggedIn -> when {
                        isPlaying -> PlayButtonState.PAUSED
                        else -> PlayButtonState.PLAYING
                    }
                    else -> {
                        // Already complete here, because the download flow awaited it before
                        // combine could emit, so this does not suspend.
                        val clip = clipDeferred.await()

                        when {
                            clip.accessRequirement == LydAccessRequirement.EKSTRA_BLADET_PLUS -> PlayButtonState.LOGIN
                            isPlaying -> PlayButtonState.PAUSED
                            else -> PlayButtonState.PLAYING
                        }
                    }
                }

                val newState = oldState.copy(
                    downloadButtonState = downloadState,
                    playButtonState = playButtonState
                )
            } while (uiStateFlow.compareAndSet(oldState, newState).not())
        }.launchIn(viewModelScope)
    }

    /**
     * Reads the button's state at click time and acts on it in defaultScope. A failure shows an
     * action error when online, or the no-network snackbar when offline.
     */
    private fun onDownloadClicked() {
        Timber.d("onDownloadClicked - current state:${uiState.value.downloadButtonState}")
        defaultScope.launch {
            try {
                // IN_PROGRESS removes the clip, DOWNLOADED does nothing, and NONE or any other
                // state starts a download.
                when (uiState.value.downloadButtonState) {
                    LydDownloadState.IN_PROGRESS -> programsManager.removeDownloadedClip(clipDeferred.await())
                    LydDownloadState.DOWNLOADED -> Unit
                    else -> programsManager.downloadClip(clipDeferred.await())
                }
            } catch (e: Exception) {
                Timber.d(e, "Failed downloading/removing clip")
                when {
                    networkMonitor.isConnected -> alertHandler.showSnackbar(
                        contextWrapper.context.getString(R.string.error_unknown_action_generic)
                    )
                    else -> alertHandler.showSnackbar(
                        contextWrapper.context.getString(R.string.no_available_network_error_cant_perform_action),
                        contextWrapper.context.getString(R.string.no_available_network_title),
                    )
                }
            }
        }
    }

    /**
     * Acts on the state currently held for the button: LOGIN starts login, and any other state
     * toggles playback of this clip.
     */
    private fun onPlayOrSignInClicked() {
        Timber.d("onPlayOrSignInClicked")
        viewModelScope.launch {
            when (uiStateFlow.value.playButtonState) {
                PlayButtonState.LOGIN -> loginHandler.startLogin()
                else -> mediaManager.togglePlayPause(clipDeferred.await())
            }
        }
    }

    /**
     * Loads the clip's program before navigating to its seasons. If loading throws,
     * exceptionHandler shows a snackbar and no navigation happens.
     */
    private fun onProgramClicked() {
        Timber.d("onProgramClicked")
        viewModelScope.launch(exceptionHandler) {
            val programId = clipDeferred.await().programId

            programsManager.loadProgram(programId)

            navigationCallback(
                EpisodeDetailsFragmentDirections.EpisodeDetailsToPodcastSeasons(programId)
            )
        }
    }

    /**
     * Replaced as a whole on every change. compareAndSet compares by data class equality, so a
     * concurrent change to any field makes the write retry.
     */
    data class UiState(
        val episodeTitle: String,
        val episodeImageUrl: String,
        val episodeDetailsText: String,
        val publishedAt: String,
        val episodeNumber: Int,
        val downloadButtonState: LydDownloadState,
        val playButtonState: PlayButtonState,
        val episodeDescriptionText: String,
        val isEBPlusContent: Boolean
    )

    data class UiEvents(
        val onDownloadClicked: () -> Unit,
        val onPlayOrSignInClicked: () -> Unit,
        val onProgramClicked: () -> Unit,
    )

    /**
     * As set by the view model: PAUSED while this clip plays, PLAYING while it does not, and LOGIN
     * when sign-in is needed first.
     */
    enum class PlayButtonState { PLAYING, PAUSED, LOGIN }

    /**
     * Parcelable so it can be passed as a navigation argument. A null seasonNumber goes to
     * findClip unchanged.
     */
    @Parcelize
    data class EpisodeMetaArgs(
        val programId: String,
        val episodeId: String,
        val seasonNumber: Int?,
    ) : Parcelable
}

/**
 * The clip's programId and its own id become programId and episodeId.
 */
fun LydClip.toEpisodeMetaArgs() =
    EpisodeDetailsViewModel.EpisodeMetaArgs(
        programId = programId,
        episodeId = id,
        seasonNumber = seasonNumber,
    )

