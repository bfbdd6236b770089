/*
 * Runs a background media service that builds an ExoPlayer, wraps it in DownloadAwarePlayer and
 * exposes it to controllers through a MediaSession. A player listener saves listening progress on
 * item transitions, pauses and automatic discontinuities. On automatic or seek transitions it also
 * replaces the next queued item with a downloaded local version or one carrying a freshly fetched
 * stream URL. saveProgress skips a record identical to the previous one, then updates the
 * repository state, rewrites the stored progress list and uploads the record. onCreate must run
 * before onGetSession or onDestroy, because mediaSession is only assigned there.
 */
package io.shortcut.lydplatformsdk.data.player

import android.app.PendingIntent
import android.content.Intent
import androidx.core.net.toUri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import dagger.hilt.android.AndroidEntryPoint
import io.shortcut.lydplatformsdk.LydConfig
import io.shortcut.lydplatformsdk.data.analytics.OmniAnalyticsManager
import io.shortcut.lydplatformsdk.data.download.DownloadHandler
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressApi
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressRepository
import io.shortcut.lydplatformsdk.domain.FetchStreamUrlUseCase
import io.shortcut.lydplatformsdk.domain.downloads.DownloadRequestConverter
import io.shortcut.lydplatformsdk.domain.programs.LydClipIds
import io.shortcut.lydplatformsdk.utils.ioScope
import io.shortcut.lydplatformsdk.utils.mainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.shortcut.lydplatformsdk.utils.MoshiProvider
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

@AndroidEntryPoint
@UnstableApi
class LydPlayerSessionService : Hilt_LydPlayerSessionService() {
	/**
	 * Hash of the last ClipProgress that saveProgress handled. It is compared atomically so that
	 * an identical consecutive save is skipped.
	 */
	private val lastProgressHash = AtomicInteger(-1)

	@Inject lateinit var cacheDataSourceFactory: CacheDataSource.Factory

	@Inject lateinit var httpDataSourceFactory: HttpDataSource.Factory

	@Inject lateinit var downloadRequestConverter: DownloadRequestConverter

	@Inject lateinit var fetchStreamUrlUseCase: FetchStreamUrlUseCase

	@Inject lateinit var downloadHandler: DownloadHandler

	@Inject lateinit var clipsProgressRepository: ClipsProgressRepository

	@Inject lateinit var lydConfig: LydConfig
	private lateinit var mediaSession: MediaSession

	@Inject lateinit var omniAnalyticsManager: OmniAnalyticsManager

	override fun onCreate() {
		super.onCreate()
		// Passing true lets the player manage audio focus. Noisy handling pauses playback when
		// audio output becomes noisy, such as when headphones are unplugged. The network wake mode
		// keeps the device and Wi-Fi awake while streaming.
		val player: ExoPlayer =
			ExoPlayer.Builder(this)
				.setAudioAttributes(AudioAttributes.DEFAULT, true)
				.setHandleAudioBecomingNoisy(true)
				.setSeekBackIncrementMs(15_000)
				.setSeekForwardIncrementMs(15_000)
				.setWakeMode(C.WAKE_MODE_NETWORK)
				.build()
		// We wrap ExoPlayer for downloads

		val downloadAwarePlayer = DownloadAwarePlayer(player, cacheDataSourceFactory)
		downloadAwarePlayer.addListener(
			object : Player.Listener {
				override fun onMediaItemTransition(
					mediaItem: MediaItem?,
					reason: Int,
				) {
					// The position is read after the transition, so it belongs to the item just
					// transitioned to, not the previous one.
					mediaItem?.let {
						mainScope.launch {
							val currentPosition = downloadAwarePlayer.player.currentPosition
							val isPlaying = downloadAwarePlayer.player.isPlaying
							saveProgress(it, currentPosition, isPlaying)
						}
					}
					val mediaTitle = mediaItem?.mediaMetadata?.title
					Timber.d("onMediaItemTransition $mediaTitle, $reason")

					// Only automatic advances and seek-driven transitions prepare the next item.
					// Other reasons, such as playlist changes or repeats, leave the queue alone.
					if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO ||
						reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK
					) {
						if (downloadAwarePlayer.player.hasNextMediaItem()) {
							val index = downloadAwarePlayer.player.nextMediaItemIndex
							val nextItem = downloadAwarePlayer.getMediaItemAt(index)

							ioScope.launch {
								try {
									val nextMediaId = nextItem.mediaId
									val downloadState = downloadHandler.publicState.value
									// Downloads are keyed by media id, and a non-null request
									// means an offline copy exists.
									val download = downloadState.downloads[nextMediaId]

									val updatedItem =
										if (download?.request != null) {
											// Build local MediaItem
											downloadRequestConverter.toMediaItem(download.request)
										} else {
											// Authorize stream URL
											val itemBuilder = nextItem.buildUpon()
											// The media id must parse into clip ids. Any parse or
											// fetch failure is caught below and the queued item
											// stays unchanged.
											val clipIds = LydClipIds.fromString(nextMediaId)
											val streamUrl = fetchStreamUrlUseCase.fetchStreamUrl(clipIds.clipId)
											itemBuilder.setUri(streamUrl.toUri())
											itemBuilder.build()
										}

								// Player changes happen on the main thread. Removing and re-adding
								// at the same index swaps the item in place and keeps the queue
								// order.
								withContext(Dispatchers.Main) {
										downloadAwarePlayer.removeMediaItem(index)
										downloadAwarePlayer.addMediaItem(index, updatedItem)
									}
								} catch (e: Exception) {
									Timber.d(e, "Failed to authorize/update next media item")
								}
							}
						}
					}
				}

				override fun onIsPlayingChanged(isPlaying: Boolean) {
					// Progress is saved only when playback stops. Resuming does not trigger a
					// save.
					if (!isPlaying) {
						mainScope.launch {
							val currentMediaItem = downloadAwarePlayer.player.currentMediaItem
							if (currentMediaItem == null) {
								return@launch
							} else {
								val currentPosition = downloadAwarePlayer.player.currentPosition

								saveProgress(currentMediaItem, currentPosition, false)
							}
						}
					}
				}

				override fun onPositionDiscontinuity(
					oldPosition: Player.PositionInfo,
					newPosition: Player.PositionInfo,
					reason: Int,
				) {
					// On an automatic advance, oldPosition carries the finished item and its last
					// position, so that item gets a final save.
					if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
						oldPosition.mediaItem?.let { item ->
							mainScope.launch {
								saveProgress(item, oldPosition.positionMs, isPlaying = false)
							}
						}
					}
				}
			},
		)
		// Analytics observe the raw ExoPlayer rather than the download-aware wrapper.
		omniAnalyticsManager.analyticsManager.attachPlayer(player)

		// Fails fast if the config was not injected
		lydConfig
		// The request code is 0 with FLAG_UPDATE_CURRENT, so the same PendingIntent is reused and
		// its extras are refreshed.
		mediaSession =
			MediaSession.Builder(this, downloadAwarePlayer)
				// where to send the user who clicks the notification
				.setSessionActivity(
					PendingIntent.getActivity(
						this,
						0,
						Intent(Intent.ACTION_VIEW, "null://notifications/program/episode".toUri()),
						PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
					),
				)
				.build()
	}

	override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession = mediaSession

	/**
	 * Swiping the app away from recents pauses playback and stops the service.
	 */
	override fun onTaskRemoved(rootIntent: Intent?) {
		pauseAllPlayersAndStopSelf()
	}

	override fun onDestroy() {
		Timber.d("Releasing media session")
		// The player is released before the session that wraps it.
		mediaSession.player.release()
		mediaSession.release()

		super.onDestroy()
	}

	private suspend fun saveProgress(
		item: MediaItem,
		ms: Long,
		isPlaying: Boolean,
	) {
		val clipIds = LydClipIds.fromString(item.mediaId)

		// For example, ms = 95_500 and durationMs = 600_000 give secondsProgressed 95 and
		// timeLeftSeconds 504. A missing duration makes checkNotNull throw IllegalStateException.
		val progress =
			ClipsProgressApi.ClipProgress(
				ids = clipIds,
				secondsProgressed = (ms / 1000).toInt(),
				timeLeftSeconds = ((checkNotNull(item.mediaMetadata.durationMs) - ms) / 1000).toInt(),
				isPlaying = isPlaying,
			)

		Timber.d("onSaveProgress: ${item.mediaMetadata.title} ${progress.secondsProgressed} ${progress.timeLeftSeconds}  $isPlaying")

		val newHash = progress.hashCode()
		// Deduplication only compares against the immediately preceding save. Alternating between
		// two clips therefore saves every time.
		val oldHash = lastProgressHash.getAndSet(newHash)

		// Skip if no change
		if (oldHash == newHash) return

		withContext(Dispatchers.IO) {

			// The in-memory map is keyed by clipSlug, so a new value overwrites the clip's earlier
			// seconds.
			clipsProgressRepository.stateFlow.update { currentState ->
				currentState.copy(
					latestClipProgramIdSynced = progress.ids.programId,
					clipsProgress = currentState.clipsProgress + (progress.ids.clipSlug to progress.secondsProgressed),
				)
			}

			// Save locally
			val clipsProgressList = clipsProgressRepository.loadClipsProgress()

			// With timeLeftSeconds below 120 (for example 90), the clip counts as finished and its
			// stored entry is dropped. Otherwise the new record is prepended, and distinctBy on
			// clipId keeps that newest entry per clip.
			val updatedList = when {
				progress.timeLeftSeconds < 120 -> {
					clipsProgressList
						.filter { it.ids.clipSlug != progress.ids.clipSlug }
						.toList()
				}
				else -> {
					(listOf(progress) + clipsProgressList)
						 .distinctBy { it.ids.clipId }.let { if(it.count() > 2) it.toList() else it }
						 }
			}

            // The list is stored as JSON through an asynchronous apply, so the write may finish
            // after upload starts.
            clipsProgressRepository.prefs.edit()
                .putString("clips_progress_key", MoshiProvider.clipsProgressAdapter.toJson(updatedList))
                .apply()
			//  Upload
			clipsProgressRepository.api.uploadClipProgress(progress)
		}
	}

	companion object
}
