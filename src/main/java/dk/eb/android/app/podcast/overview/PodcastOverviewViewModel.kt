/*
 * Builds the podcast overview screen's state from the programs manager, the media player and the
 * login state, and publishes it as one StateFlow. On creation it syncs the latest clips and
 * programs, then fetches remote config and runs the highlight action. One collector turns player
 * updates into the currently playing item and, when nothing plays, refreshes the saved progress of
 * recently played clips. A second collector combines program state with login state to build
 * latest clips, sections and continue-listening rows. Both collectors write through update on the
 * same mutable state, and both rewrite latestPlayedPodcast.
 */
package dk.eb.android.app.podcast.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.eb.android.app.R
import dk.eb.android.app.core.firebase.BlacklistItem
import dk.eb.android.app.core.firebase.FirebaseUtils
import dk.eb.android.app.podcast.MediaManager
import dk.eb.android.app.podcast.shared.CurrentlyPlayingItem
import dk.eb.android.app.settings.LoginHandler
import io.shortcut.lydplatformsdk.LydContextWrapper
import io.shortcut.lydplatformsdk.domain.player.LydPlaybackState
import io.shortcut.lydplatformsdk.domain.programs.ILydProgramsManager
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import io.shortcut.lydplatformsdk.domain.programs.LydProgram
import io.shortcut.lydplatformsdk.domain.programs.Section
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.util.TreeMap
import javax.inject.Inject

@HiltViewModel
class PodcastOverviewViewModel @Inject constructor(
    @JvmField internal val programsManager: ILydProgramsManager,
    private val mediaManager: MediaManager,
    private val loginHandler: LoginHandler,
    contextWrapper: LydContextWrapper,
) : ViewModel() {

    /**
     * Resolved once at construction and used as the display name of the first section.
     */
    val allPodcastsLabel = contextWrapper.context.getString(R.string.podcast_overview_all_podcasts)

    /**
     * Starts empty: no clips, no sections, nothing highlighted or playing, and not refreshing.
     */
    @JvmField internal val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState(
            refreshing = false,
            latestPodcasts = listOf(),
            sections = listOf(),
            highlightedProgram = null,
            showContinueListeningSection = false,
            latestPlayedPodcast = listOf(),
            currentlyPlayingItem = null
        )
    )
    val uiState = mutableUiState.asStateFlow()

    data class UiState(
        val refreshing: Boolean,
        val latestPodcasts: List<PodcastLydClip>,
        val sections: List<Section>,
        val highlightedProgram: LydProgram?,
        val showContinueListeningSection: Boolean,
        val latestPlayedPodcast: List<PodcastLydClip>,
        val currentlyPlayingItem: CurrentlyPlayingItem?
    )

    /**
     * Latest clips carry -1 as progress, while recently played clips carry their saved progress or
     * 0.
     */
    data class PodcastLydClip(
        val lydClip: LydClip,
        val currentProgressInSeconds: Int
    )

    init {
        viewModelScope.launch {
            syncData()
            // The highlight action runs only after syncData returns, and the complete listener
            // fires whether the fetch succeeds or fails.
            FirebaseUtils.remoteConfig.fetchAndActivate().addOnCompleteListener { HighlightPodcastAction(this@PodcastOverviewViewModel).invoke() }
        }
        // Each player update reads the current program state once, then yields an item only when
        // the playing media id matches a recently played clip and the player is buffering or ready
        // and playing. Progress becomes a fraction, so 45 percent gives 0.45.
        mediaManager.playerState.map { player ->
            val latestPlayedClipList = programsManager.state.first().latestPlayedClips
            val latestPlayedItem = latestPlayedClipList.find { clip -> clip.toIdsString() == player.playbackState.mediaId }
            if (latestPlayedItem != null && (player.playbackState is LydPlaybackState.Buffering || player.playbackState is LydPlaybackState.Ready && (player.playbackState as LydPlaybackState.Ready).isPlaying)) {
                CurrentlyPlayingItem(
                    player.playerProgress.percentageCompleted / 100f,
                    player.playbackState.mediaId!!,
                    player.playbackState.isPlaying,
                )
            } else null
        }.distinctUntilChanged().onEach { currentlyPlayingItem ->
            mutableUiState.update { state ->
                if (currentlyPlayingItem != null) {
                    state.copy(currentlyPlayingItem = currentlyPlayingItem)
                } else {
                    // With nothing playing, each recently played clip rereads its progress by slug
                    // from the player, falling back to 0, so rows show the position saved when
                    // playback stopped.
                    val latestPlayed = state.latestPlayedPodcast.map {
                        val latestPlayedClipProgress =
                            mediaManager.playerState.value.clipsProgressState.clipsProgress.get(it.lydClip.slug)
                        PodcastLydClip(
                            it.lydClip,
                            latestPlayedClipProgress ?: 0
                        )
                    }
                    state.copy(latestPlayedPodcast = latestPlayed, currentlyPlayingItem = currentlyPlayingItem)
                }
            }
        }.launchIn(viewModelScope)

        // flatMapLatest restarts the login subscription on every program state, and the flag is
        // true only when the user is logged in and has recently played clips.
        programsManager.state.flatMapLatest { state ->
            loginHandler.uiState.map { state to (it.isLoggedIn && state.latestPlayedClips.isNotEmpty()) }
        }.distinctUntilChanged().onEach {
            val programState = it.first
            val showContinueListeningSection = it.second

            val latestPodcasts =
                programState.latestClips.map { PodcastLydClip(lydClip = it, currentProgressInSeconds = -1) }

            // Programs whose id is on the remote config blacklist are left out of the sections
            val tempSections =
                programState.programs.filter { program ->
                    val ids: List<Int> = Json.decodeFromString(ListSerializer(BlacklistItem.serializer()), FirebaseUtils.remoteConfig.getString("podcast_blacklist_ids")).map { it.id }
                    // The blacklist JSON is decoded again for each program, and its ids are
                    // compared as strings because program ids are strings.
                    ids.none { it.toString() == program.id }
                }.map { program ->
                    runCatching { program.section?.split(";") }.getOrNull()?.map { section ->
                        Section(section.trim(), listOf(program))
                    }?.filter { it.displayName.isNotEmpty() }
                        ?: listOf()
                }.flatten().fold(mutableMapOf<String, Section>()) { acc, section ->
                    acc.merge(section.displayName, section, Section::combineSections)
                    // Each program's section text is split on semicolons and trimmed, empty names
                    // are dropped, and merge folds sections sharing a name through
                    // combineSections. For example, "News; Sport" puts the program into both News
                    // and Sport.
                    acc
                }

            // The "all podcasts" section comes first, followed by the other sections sorted by name
            val sections = listOf(Section(allPodcastsLabel, programState.programs)) + TreeMap(tempSections).values
            val latestPlayedPodcasts = programState.latestPlayedClips.map { clip ->
                val progress = mediaManager.playerState.value.clipsProgressState.clipsProgress[clip.slug]
                PodcastLydClip(
                    lydClip = clip,
                    currentProgressInSeconds = progress ?: 0
                )
            }
            // This replaces latestPlayedPodcast as well, so the progress values read here
            // overwrite those from the player collector.
            mutableUiState.update { state -> state.copy(latestPodcasts = latestPodcasts, sections = sections, showContinueListeningSection = showContinueListeningSection, latestPlayedPodcast = latestPlayedPodcasts) }

        }.launchIn(viewModelScope)
    }

    suspend fun syncData() {
        // Failures are logged and swallowed, so callers carry on. refresh runs only if loadLatestClips
        // succeeds.
        try {
            // refresh is reached only when loading the 20 latest clips does not throw.
            programsManager.loadLatestClips(20)
            programsManager.refresh()
        } catch (e: Exception) {
            Timber.e(e, "Failed sync of data for program overview screen")
        }
    }

    fun fetchLatestClipsAndPrograms() {
        viewModelScope.launch {
            // Since syncData catches its exceptions, refreshing is cleared again after a failed
            // sync too.
            mutableUiState.update { it.copy(refreshing = true) }
            syncData()
            mutableUiState.update { it.copy(refreshing = false) }
        }
    }

    /**
     * The same call starts or pauses the clip, depending on the player's current state.
     */
    fun playPodcast(clip: PodcastLydClip) = mediaManager.togglePlayPause(clip.lydClip)

    fun syncProgramClips(programId: String) {
        viewModelScope.launch {
            try {
                // Runs in the view model scope, and a failure is only logged, with nothing written
                // to the UI state.
                programsManager.loadProgram(programId)
            } catch (e: Exception) {
                Timber.e(e, "Failed syncProgramClips with id: $programId")
            }
        }
    }
}
