package dk.eb.android.app.podcast.utils

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.ui.PlayerControlView
import dk.eb.android.app.R
import dk.eb.android.app.news.NewsActivity
import dk.eb.android.app.news.NewsInvoker
import dk.eb.android.app.news.NewsObserver
import dk.eb.android.app.podcast.MediaManager
import io.shortcut.lydplatformsdk.domain.player.LydPlaybackState
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("LongParameterList")
class ActivityMiniPlayerHelper(
    val activityHolder: NewsInvoker,
    val mediaManager: MediaManager,
    val miniPlayerControl: PlayerControlView,
    val parentContainer: FragmentContainerView,
    val onPlaybackState: NewsObserver,
    scope: LifecycleCoroutineScope,
) {

    /**
     * All collectors run in the given scope and stop when it is cancelled.
     */
    init {
        // Close Player when the Cross button is clicked (X)
        (activityHolder.target as NewsActivity).requireViewById<ImageButton>(R.id.podcast_player_close).setOnClickListener {
            mediaManager.miniPlayerController.mutableVisible.value = false
        }

        // Open the podcast player when the mini player is clicked
        miniPlayerControl.setOnClickListener(MiniPlayerClickListener(this, 1))

        // Attach the media controller to the player view
        mediaManager.lydPlayer.controller
            .onEach { event ->
                miniPlayerControl.player = event
            }.launchIn(scope)

        // Extract views
        val playButton = miniPlayerControl.requireViewById<View>(R.id.exo_play_pause)
        // Same id as the close button wired above, but looked up inside the control view so its
        // visibility follows the playback state.
        val closeButton = miniPlayerControl.requireViewById<View>(R.id.podcast_player_close)
        val podcastPlayerAnimation = miniPlayerControl.requireViewById<ImageView>(R.id.podcast_player_animation)
        val podcastPlayerSpinner = miniPlayerControl.requireViewById<View>(R.id.podcast_player_spinner)

        // listen to visibility changes from the MediaManager
        mediaManager.miniPlayerController.visible.onEach { value ->
            miniPlayerControl.visibility = if (value) View.VISIBLE else View.GONE
            // Padding is reset to zero when hidden; the dimension is rounded to whole pixels.
            (activityHolder.target as NewsActivity).apply {
                // When the mini player is shown, add bottom padding to the parent container so its content isn't hidden behind the player
                parentContainer.setPadding(0, 0, 0, if (value) resources.getDimension(R.dimen.podcast_player_height_mini).roundToInt() else 0)

            }
            // The cast throws if the layout's drawable is not an AnimatedVectorDrawable. The
            // animation restarts every time the player is shown.
            if (value) {
                (podcastPlayerAnimation.drawable as AnimatedVectorDrawable).start()
            }
        }.launchIn(scope)

        // listens to changes in the state of the player and changes the mini-player layout accordingly
        mediaManager.playerState.onEach { customPlayerState ->
            val state = customPlayerState.playbackState

            // The observer gets every state before the layout changes, including states that none
            // of the branches below handle; those leave the views as they were.
            onPlaybackState.invoke(state)
            // Playing
            if (state is LydPlaybackState.Ready && state.isPlaying) {
                playButton.setVisibility(View.VISIBLE)
                closeButton.setVisibility(View.GONE)
                podcastPlayerAnimation.setVisibility(View.VISIBLE)
                podcastPlayerSpinner.setVisibility(View.GONE)
            }
            // Paused / Idle
            else if (state is LydPlaybackState.Idle || (state is LydPlaybackState.Ready && state.isPlaying.not())) {
                // Close is offered only while not playing, so the player can't be dismissed
                // mid-playback.
                playButton.setVisibility(View.VISIBLE)
                closeButton.setVisibility(View.VISIBLE)
                podcastPlayerAnimation.setVisibility( View.GONE)
                podcastPlayerSpinner.setVisibility( View.GONE)

            } else if (state is LydPlaybackState.Buffering) {
                // While buffering, only the spinner shows, so play/pause can't be tapped.
                playButton.setVisibility(View.GONE)
                closeButton.setVisibility(View.GONE)
                podcastPlayerAnimation.setVisibility(View.GONE)
                podcastPlayerSpinner.setVisibility(View.VISIBLE)
            }
        }.launchIn(scope)
    }
}
