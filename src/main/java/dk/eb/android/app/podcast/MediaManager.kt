/*
 * Gates podcast playback and downloads on the user's access level and keeps the mini player's
 * visibility in step with the player. togglePlayPause and downloadRemoveClip both read the session
 * profile first. For a gated clip without an activated profile they show a dialog and stop;
 * otherwise they launch the player or programs-manager work on a coroutine scope. When that work
 * fails, a snackbar is shown whose text depends on connectivity. The init block watches player
 * state and writes visibility into the shared MiniPlayerController, which togglePlayPause and
 * resetPlaybackErrorState also write.
 */
package dk.eb.android.app.podcast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.media3.common.Player

import dk.eb.android.app.R
import dk.eb.android.app.common.AlertHandler
import dk.eb.android.app.common.defaultScope
import dk.eb.android.app.core.connectivity.NetworkMonitor
import dk.eb.android.app.core.firebase.FirebaseUtils
import dk.eb.android.app.settings.LoginHandler
import dk.eb.android.authentication.ISessionManager

import io.shortcut.lydplatformsdk.LydContextWrapper
import io.shortcut.lydplatformsdk.domain.player.ILydPlatformPlayer
import io.shortcut.lydplatformsdk.domain.player.LydPlaybackState
import io.shortcut.lydplatformsdk.domain.programs.ILydProgramsManager
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import io.shortcut.lydplatformsdk.utils.mainScope

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

@Singleton
class MediaManager(
    val lydPlayer: ILydPlatformPlayer,
    val contextWrapper: LydContextWrapper,
    val networkMonitor: NetworkMonitor,
    val alertHandler: AlertHandler,
    val sessionManager: ISessionManager,
    val lydProgramsManager: ILydProgramsManager,
    val miniPlayerController: MiniPlayerController,
) : DefaultLifecycleObserver {

    /**
     * Set from outside after construction and read only inside the login button's action, so it
     * must be assigned before a logged-out user taps that button, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginHandler: LoginHandler

    init {
        // Collects on mainScope from construction on; states matching neither case, such as a
        // paused Ready state, leave visibility as it was.
        lydPlayer.state.onEach {
            when {
                // Hide the mini player once the clip has ended (raw player state 4)
                it.playbackState is LydPlaybackState.Idle && (it.playbackState as LydPlaybackState.Idle).rawState == Player.STATE_ENDED -> miniPlayerController.mutableVisible.value =
                    false
                // Show the mini player while a clip is playing
                it.playbackState is LydPlaybackState.Ready && (it.playbackState as LydPlaybackState.Ready).isPlaying -> miniPlayerController.mutableVisible.value =
                    true
            }
        }.launchIn(mainScope)
    }

    /**
     * Same flow as lydPlayer.state; togglePlayPause reads saved clip progress from it.
     */
    val playerState = lydPlayer.state

    /**
     * Starts the clip from its saved position rather than switching on the current play state. A
     * gated clip for a user without an activated profile gets a dialog instead; otherwise playback
     * is launched asynchronously and the call returns at once.
     */
    fun togglePlayPause(clip: LydClip) {

        // Check if it is premium content and if user has access or not
        val (_, profile) = sessionManager.getSessionState()
        // A null profile counts as no access, so a logged-out user fails the gate just like one
        // whose profile is not activated.
        val userHasAccess = profile?.activated ?: false
        val isPremiumContent = clip.accessRequirement.requiresAccess()
        val showLoginWall = isPremiumContent && !userHasAccess

        if (showLoginWall) {
            // A profile that exists but is not activated gets only the plus description, with no
            // login button, since a profile is already present.
            if (profile != null) {
                val message =
                    FirebaseUtils.remoteConfig.getString("episode_plus_sheet_desc")
                alertHandler.showDialog(message)
            } else {
                // With no profile, the login description is appended after a space and the dialog
                // offers a login button that hands off to loginHandler.
                val message =
                    FirebaseUtils.remoteConfig.getString("episode_plus_sheet_desc") + " " + FirebaseUtils.remoteConfig.getString(
                        "episode_login_sheet_desc"
                    )
                alertHandler.showDialog(
                    message,
                    positiveAction = AlertHandler.ClickAction(contextWrapper.context.getString(R.string.user_profile_login_button)) {
                        loginHandler.startLogin()
                    })
            }
            return
        }

        mainScope.launch {
            try {
                // Show the mini player
                if (lydPlayer.state.value.playbackState is LydPlaybackState.Idle) miniPlayerController.mutableVisible.value =
                    true
                // The resume point is looked up by clip slug; a clip with no entry starts at 0,
                // the beginning.
                val progress =
                    playerState.value.clipsProgressState.clipsProgress[clip.slug] ?: 0
                lydPlayer.playClip(clip, startTime = progress)

            } catch (it: Exception) {
                Timber.d(it, "Failed playing item: ${clip.title}")

                // Connectivity is checked after the failure: an offline device gets the titled
                // no-network snackbar, a connected one the generic error.
                if (networkMonitor.isConnected) {
                    val errorMsg =
                        contextWrapper.context.resources.getString(R.string.error_unknown_action_generic)
                    alertHandler.showSnackbar(errorMsg)
                } else {
                    val errorMsg =
                        contextWrapper.context.resources.getString(R.string.no_available_network_error_cant_perform_action)
                    val errorTitle =
                        contextWrapper.context.resources.getString(R.string.no_available_network_title)
                    alertHandler.showSnackbar(errorMsg, errorTitle)
                }
            }
        }
    }

    /**
     * Unlike resetPlaybackErrorState, this leaves the mini player's visibility unchanged.
     */
    fun stopPlayback() = lydPlayer.stop()

    /**
     * After a playback error: the player is stopped and the mini player hidden.
     */
    fun resetPlaybackErrorState() {
        lydPlayer.stop()
        miniPlayerController.mutableVisible.value = false
    }

    /**
     * Downloads the clip when download is true and removes its local copy when false, behind the
     * same access gate as togglePlayPause.
     */
    fun downloadRemoveClip(clip: LydClip, download: Boolean) {
        // Check if it is premium content and if user has access or not
        val (_, profile) = sessionManager.getSessionState()
        val userHasAccess = profile?.activated ?: false
        val isPremiumContent = clip.accessRequirement.requiresAccess()
        val shouldShowLoginWall = isPremiumContent && !userHasAccess

        if (shouldShowLoginWall) {
            if (profile != null) {
                val message =
                    FirebaseUtils.remoteConfig.getString("episode_plus_sheet_desc")
                alertHandler.showDialog(message)
            } else {
                val message =
                    FirebaseUtils.remoteConfig.getString("episode_plus_sheet_desc") + " " + FirebaseUtils.remoteConfig.getString(
                        "episode_login_sheet_desc"
                    )
                alertHandler.showDialog(
                    message,
                    positiveAction = AlertHandler.ClickAction(contextWrapper.context.getString(R.string.user_profile_login_button)) {
                        loginHandler.startLogin()
                    })
            }
            return
        }

        // Failures reach the CoroutineExceptionHandler rather than a try/catch, and it picks the
        // snackbar text by connectivity as togglePlayPause does; the work runs on defaultScope, so
        // the call returns before it finishes.
        defaultScope.launch(CoroutineExceptionHandler { _, it ->
            Timber.d(it, "Failed downloading/removing clip")
            if (networkMonitor.isConnected) {
                val errorMsg =
                    contextWrapper.context.resources.getString(R.string.error_unknown_action_generic)
                alertHandler.showSnackbar(errorMsg)
            } else {
                val errorMsg =
                    contextWrapper.context.resources.getString(R.string.no_available_network_error_cant_perform_action)
                val errorTitle =
                    contextWrapper.context.resources.getString(R.string.no_available_network_title)
                alertHandler.showSnackbar(errorMsg, errorTitle)
            }
        }) {
            if (download) {
                lydProgramsManager.downloadClip(clip)
            } else {
                lydProgramsManager.removeDownloadedClip(clip)
            }
        }
    }
}
