/*
 * Plays clips through a Media3 MediaController that is connected to LydPlayerSessionService, and
 * publishes a playback state with merged clip progress. The shared controller flow builds the
 * controller once, attaches the PlayStateHandler as its listener and replays the controller to
 * later collectors. Most commands go through onPlayerReady, which waits on the main scope for that
 * controller. Starting a clip resolves a media item, either from a finished download or from a
 * fetched stream url. It sets that item with its start position, starts playback, then inserts the
 * generated queue after it.
 */
package io.shortcut.lydplatformsdk.domain.player

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaController
import io.shortcut.lydplatformsdk.LydContextWrapper
import io.shortcut.lydplatformsdk.data.analytics.OmniAnalyticsManager
import io.shortcut.lydplatformsdk.data.download.DownloadHandler
import io.shortcut.lydplatformsdk.data.player.LydPlayerSessionService
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressRepository
import io.shortcut.lydplatformsdk.domain.FetchStreamUrlUseCase
import io.shortcut.lydplatformsdk.domain.downloads.DownloadRequestConverter
import io.shortcut.lydplatformsdk.domain.player.ILydPlatformPlayer.LydPlayerState
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import io.shortcut.lydplatformsdk.domain.programs.LydClipIds
import io.shortcut.lydplatformsdk.externaldependencies.EventLogger
import io.shortcut.lydplatformsdk.externaldependencies.IConnectivityProvider
import io.shortcut.lydplatformsdk.utils.defaultScope
import io.shortcut.lydplatformsdk.utils.mainScope
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.guava.await
import androidx.media3.session.SessionToken
import android.content.ComponentName
import timber.log.Timber

@UnstableApi
@Singleton
class LydPlatformPlayerImpl(
    private val contextWrapper: LydContextWrapper,
    private val omniAnalyticsManager: OmniAnalyticsManager,
    private val connectivityProvider: IConnectivityProvider,
    private val downloadHandler: DownloadHandler,
    private val streamUrlFetcher: FetchStreamUrlUseCase,
    private val dlRequestConverter: DownloadRequestConverter,
    private val queueCreator: PlayerQueueCreator,
    private val mediaItemProvider: MediaItemCreator,
    clipsProgressRepository: ClipsProgressRepository,
    eventLogger: EventLogger,
) : ILydPlatformPlayer {

    private val playerEventHandler = PlayStateHandler(eventLogger, mainScope)

    /**
     * Like the other commands, this runs later on the main scope and does not wait for the
     * controller to act.
     */
    override fun release() = onPlayerReady { it.release() }

    /**
     * Started eagerly in the default scope, so state.value holds the latest merge before anyone
     * collects it.
     */
    override val state =
        combine(playerEventHandler.state, clipsProgressRepository.state) { pbState, progress ->
            val clipId =
                pbState.playbackState.mediaId
                    ?.let(LydClipIds.Companion::fromString)

            // Stored progress, overridden by the live player's progress for the active clip
            val clipsProgress: MutableMap<String, Int> =
                buildMap {
                    // Later puts replace earlier ones for the same slug. For example, stored a=30,
                    // handler a=40 and an active clip a at 55 gives a=55.
                    putAll(progress.clipsProgress)
                    putAll(pbState.clipsProgressState.clipsProgress)
                    if (clipId != null) {
                        put(clipId.clipSlug, pbState.playerProgress.current)
                    }
                }.toMutableMap()

            // Only the progress map is replaced; every other field comes from the handler's state.
            pbState.copy(
                clipsProgressState = ClipsProgressRepository.ClipsProgressState(clipsProgress = clipsProgress),
            )
        }.stateIn(
            scope = defaultScope,
            started = SharingStarted.Eagerly,
            initialValue = LydPlayerState(),
        )

    /**
     * The controller is built only while the shared flow has subscribers, and replay = 1 hands the
     * last built controller to each new collector.
     */
    override val controller = flow {
        val sessionToken =
            SessionToken(
                contextWrapper.context,
                ComponentName(contextWrapper.context, LydPlayerSessionService::class.java),
            )

        MediaController
            .Builder(contextWrapper.context, sessionToken)
            .setListener(object : MediaController.Listener {
                override fun onDisconnected(controller: MediaController) {
                    Timber.i("Player onDisconnected")
                    // Detaches the handler so a disconnected controller no longer feeds events
                    // into the shared state.
                    controller.removeListener(playerEventHandler)
                }
            }).buildAsync()
            .await()
            .also {
                it.addListener(playerEventHandler)
                // The listener is added before the controller is emitted, so no collector gets a
                // controller whose events are missed.
                emit(it)
            }
    }.shareIn(defaultScope, SharingStarted.WhileSubscribed(), replay = 1)
        .onStart { Timber.d("Player flow started") }
        .onCompletion { Timber.d("Player flow completed") }

    /**
     * This acts as a toggle. A different clip is loaded and played, and the same clip is paused
     * while playing. The same clip is resumed only when it is Ready with a media id; otherwise it
     * is loaded again from startTime.
     */
    override suspend fun playClip(
        clip: LydClip,
        startTime: Int,
    ) {
        val playerState = state.value
        val isPlayerPlaying = playerState.playbackState.isPlaying
        // A clip counts as active when its ids string equals the player's current media id.
        val isClipAlreadyActive = clip.toIdsString() == playerState.playbackState.mediaId

        if (!isClipAlreadyActive) {
            setAndPlayMediaItem(clip, startTime)
            return
        }

        if (isPlayerPlaying) {
            onPlayerReady { it.pause() }
            return
        }

        playerState.playbackState.let {
            if (it is LydPlaybackState.Ready &&
                it.mediaId != null &&
                !it.isPlaying
            ) {
                onPlayerReady { it.play() }
            } else {
                setAndPlayMediaItem(clip, startTime)
            }
        }
    }

    override fun pause() = onPlayerReady { it.pause() }

    // Downloaded clips play from their download; otherwise the stream url is only resolved
    // for the clip played first, the rest get an empty uri
    private suspend fun createMediaItemFrom(
        clip: LydClip,
        withFullQueue: Boolean,
    ): MediaItem = downloadHandler.publicState.value.downloads[clip.toIdsString()]?.request?.let(
        dlRequestConverter::toMediaItem,
    )
        ?: run {
            // Reached only when the clip has no download entry; the first emitted connectivity
            // value decides.
            val isDeviceOnline = connectivityProvider.getConnectivityState().first()

            if (!isDeviceOnline || !withFullQueue) {
                // When offline, the item that must play fails here; queue items still get an empty
                // uri.
                if (withFullQueue) throw RuntimeException("This mediaItem isn't available for offline play")
                return mediaItemProvider.createMediaItem(clip, Uri.EMPTY)
            }

            streamUrlFetcher
                .fetchStreamUrl(clip.id)
                .let { mediaItemProvider.createMediaItem(clip, Uri.parse(it)) }
        }

    /**
     * If no controller arrives within 3000 ms, the action is dropped. Other failures are only
     * logged, so callers never see them.
     */
    private fun onPlayerReady(action: suspend (MediaController) -> Unit) {
        mainScope.launch(
            CoroutineExceptionHandler { _, exception ->
                Timber.d(exception, "Failed executing onPlayerReady action")
            },
        ) {
            withTimeout(3000L) {
                controller.first()?.also { action(it) }
            }
        }
    }

    /**
     * Any failure while building the queue gives null, so the chosen clip still plays without a
     * queue.
     */
    private suspend fun getClipsQueue(clip: LydClip) = supervisorScope {
        async {
            try {
                // Only the item at index 0 is built with withFullQueue = true, so only that one
                // may fetch a stream url.
                queueCreator.generateQueue(clip).mapIndexed { index, clip -> createMediaItemFrom(clip, index == 0) }
            } catch (ex: Exception) {
                Timber.d(ex, "Failed to create queue")
                null
            }
        }
    }

    private suspend fun setAndPlayMediaItem(
        clip: LydClip,
        startPositionSec: Int,
    ) {
        Timber.d("setAndPlayMediaItem called with: $clip")

        val queue = getClipsQueue(clip)

        // An analytics session is created before the media item is resolved, so it exists even if
        // resolving throws.
        omniAnalyticsManager.createSession(clip)

        createMediaItemFrom(clip, withFullQueue = true)
            .let { mediaItem ->
                controller
                    .first()
                    ?.also { player ->
                        player.setMediaItem(
                            mediaItem,
                            startPositionSec.let { pos ->
                                if (pos >= clip.durationSeconds) {
                                    // A start at or past the end restarts the clip. For example, a
                                    // 120 s clip asked to start at 120 begins at 0.
                                    0L
                                } else {
                                    // Seconds become milliseconds for Media3, so 30 becomes 30000.
                                    pos * 1000L
                                }
                            },
                        )
                        // Prepare is called only from the idle state; a player that is already
                        // prepared keeps its state.
                        if (playerEventHandler.state.value.playbackState.rawState == Player.STATE_IDLE) {
                            player.prepare()
                        }
                        player.playWhenReady = true

                        // Queue items are inserted from index 1, right after the item just set.
                        queue.await()?.let { player.addMediaItems(1, it) }
                    }
            }
    }

    /**
     * Clearing the items after stopping leaves no media item loaded, so the next play has to set
     * one again.
     */
    override fun stop() =
        onPlayerReady { it.stop(); it.clearMediaItems() }
}
