/*
 * Wraps a media3 Player and implements Player by passing nearly every call straight to it. Only
 * the calls that add, set or replace media items differ. Each MediaItem is first turned into a
 * MediaSource by toMediaSource, which reads from the cache factory for items whose metadata extras
 * mark them downloaded and from a shared HTTP factory otherwise. Those sources go to the wrapped
 * ExoPlayer, and later removals, moves, seeks and state queries act on its playlist directly. All
 * playback state lives in the wrapped player; the wrapper holds only the two data source
 * factories.
 */
package io.shortcut.lydplatformsdk.data.player

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory

/**
 * DEPRECATION is suppressed because Player still requires overrides of deprecated members such as
 * hasNext, next, getCurrentWindowIndex and the window-based queries, all of which are forwarded
 * below.
 */
@Suppress("DEPRECATION")
@UnstableApi
class DownloadAwarePlayer(
    val player: Player,
    private val cacheDataSourceFactory: CacheDataSource.Factory,
) : Player {

    /**
     * One HTTP factory with default settings is made with the wrapper and shared by every item
     * that is not flagged downloaded, so all streamed sources use the same configuration.
     */
    private val httpDataSourceFactory = DefaultHttpDataSource.Factory()

    /**
     * The source is built when the item is added, so the cache-or-HTTP choice is fixed at
     * insertion. The player must be an ExoPlayer here, since the cast throws ClassCastException
     * for any other Player.
     */
    override fun addMediaItem(mediaItem: MediaItem) { (player as ExoPlayer).addMediaSource(mediaItem.toMediaSource()) }
    /**
     * Each item gets its own decision, so a list [downloaded, streamed] becomes one cache-backed
     * and one HTTP-backed source in that order; an empty list adds nothing.
     */
    override fun addMediaItems(mediaItems: List<MediaItem>) { (player as ExoPlayer).addMediaSources(mediaItems.toMediaSources()) }

    override fun clearVideoSurface() { return player.clearVideoSurface() }

    override fun decreaseDeviceVolume() { return player.decreaseDeviceVolume() }

    override fun increaseDeviceVolume() { return player.increaseDeviceVolume() }

    override fun seekTo(positionMs: Long) { return player.seekTo(positionMs) }

    override fun seekToDefaultPosition() { return player.seekToDefaultPosition() }

    override fun setDeviceMuted(muted: Boolean) { return player.setDeviceMuted(muted) }

    override fun setDeviceVolume(volume: Int) { return player.setDeviceVolume(volume) }

    /**
     * Setting replaces the whole playlist with the one converted source. Player only takes items,
     * so the ExoPlayer source-based call is used instead.
     */
    override fun setMediaItem(mediaItem: MediaItem) { (player as ExoPlayer).setMediaSource(mediaItem.toMediaSource()) }
    override fun setMediaItems(mediaItems: List<MediaItem>) { (player as ExoPlayer).setMediaSources(mediaItems.toMediaSources()) }
    override fun clearVideoSurface(surface: Surface?) { return player.clearVideoSurface(surface) }

    override fun decreaseDeviceVolume(flags: Int) { return player.decreaseDeviceVolume(flags) }

    override fun increaseDeviceVolume(flags: Int) { return player.increaseDeviceVolume(flags) }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) { return player.seekTo(mediaItemIndex, positionMs) }

    override fun seekToDefaultPosition(mediaItemIndex: Int) { return player.seekToDefaultPosition(mediaItemIndex) }

    override fun setDeviceMuted(muted: Boolean, flags: Int) { return player.setDeviceMuted(muted, flags) }

    override fun setDeviceVolume(volume: Int, flags: Int) { return player.setDeviceVolume(volume, flags) }

    /**
     * The index has the same meaning as in the item-based call, so 0 puts the new source ahead of
     * the current first entry. Range handling is left to ExoPlayer.
     */
    override fun addMediaItem(index: Int, mediaItem: MediaItem) { (player as ExoPlayer).addMediaSource(index, mediaItem.toMediaSource()) }
    override fun addMediaItems(index: Int, mediaItems: List<MediaItem>) { (player as ExoPlayer).addMediaSources(index, mediaItems.toMediaSources()) }
    /**
     * With resetPosition true, playback restarts at the default position of the first new source;
     * with false, ExoPlayer keeps the current index and position where it can.
     */
    override fun setMediaItems(mediaItems: List<MediaItem>, resetPosition: Boolean) { (player as ExoPlayer).setMediaSources(mediaItems.toMediaSources(), resetPosition) }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) { (player as ExoPlayer).setMediaSource(mediaItem.toMediaSource(), startPositionMs) }
    /**
     * Both start values pass through unchanged: (items, 1, 30000) starts the second converted
     * source 30 seconds in.
     */
    override fun setMediaItems(mediaItems: List<MediaItem>, startWindowIndex: Int, startPositionMs: Long) { (player as ExoPlayer).setMediaSources(mediaItems.toMediaSources(), startWindowIndex, startPositionMs) }
    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) { (player as ExoPlayer).setMediaSource(mediaItem.toMediaSource(), resetPosition) }

    /**
     * The listener is registered on the wrapped player, so callbacks that hand back a Player give
     * that inner instance, not this wrapper.
     */
    override fun addListener(listener: Player.Listener) { return player.addListener(listener) }

    override fun canAdvertiseSession(): Boolean { return player.canAdvertiseSession() }

    override fun clearMediaItems() { return player.clearMediaItems() }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) { return player.clearVideoSurfaceHolder(surfaceHolder) }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) { return player.clearVideoSurfaceView(surfaceView) }

    override fun clearVideoTextureView(textureView: TextureView?) { return player.clearVideoTextureView(textureView) }

    /**
     * Every call lands on the wrapped player, so callers must keep to its application looper's
     * thread as they would with it directly.
     */
    override fun getApplicationLooper(): Looper { return player.applicationLooper }

    override fun getAudioAttributes(): AudioAttributes { return player.audioAttributes }

    override fun getAvailableCommands(): Player.Commands { return player.availableCommands }

    override fun getBufferedPercentage(): Int { return player.bufferedPercentage }

    override fun getBufferedPosition(): Long { return player.bufferedPosition }

    override fun getContentBufferedPosition(): Long { return player.contentBufferedPosition }

    override fun getContentDuration(): Long { return player.contentDuration }

    override fun getContentPosition(): Long { return player.contentPosition }

    override fun getCurrentAdGroupIndex(): Int { return player.currentAdGroupIndex }

    override fun getCurrentAdIndexInAdGroup(): Int { return player.currentAdIndexInAdGroup }

    override fun getCurrentCues(): CueGroup { return player.currentCues }

    override fun getCurrentLiveOffset(): Long { return player.currentLiveOffset }

    override fun getCurrentManifest(): Any? { return player.currentManifest }

    /**
     * The current item is the one given to createMediaSource, so its extras still carry the
     * downloaded flag that chose its source.
     */
    override fun getCurrentMediaItem(): MediaItem? { return player.currentMediaItem }

    override fun getCurrentMediaItemIndex(): Int { return player.currentMediaItemIndex }

    override fun getCurrentPeriodIndex(): Int { return player.currentPeriodIndex }

    override fun getCurrentPosition(): Long { return player.currentPosition }

    override fun getCurrentTimeline(): Timeline { return player.currentTimeline }

    override fun getCurrentTracks(): Tracks { return player.currentTracks }

    /**
     * The deprecated window index is answered with the media item index, which names the same
     * playlist position.
     */
    override fun getCurrentWindowIndex(): Int { return player.currentMediaItemIndex }

    override fun getDeviceInfo(): DeviceInfo { return player.deviceInfo }

    override fun getDeviceVolume(): Int { return player.deviceVolume }

    override fun getDuration(): Long { return player.duration }

    override fun getMaxSeekToPreviousPosition(): Long { return player.maxSeekToPreviousPosition }

    override fun getMediaItemAt(index: Int): MediaItem { return player.getMediaItemAt(index) }

    override fun getMediaItemCount(): Int { return player.mediaItemCount }

    override fun getMediaMetadata(): MediaMetadata { return player.mediaMetadata }

    override fun getNextMediaItemIndex(): Int { return player.nextMediaItemIndex }

    override fun getNextWindowIndex(): Int { return player.nextWindowIndex }

    override fun getPlayWhenReady(): Boolean { return player.playWhenReady }

    override fun getPlaybackParameters(): PlaybackParameters { return player.playbackParameters }

    override fun getPlaybackState(): Int { return player.playbackState }

    override fun getPlaybackSuppressionReason(): Int { return player.playbackSuppressionReason }

    override fun getPlayerError(): PlaybackException? { return player.playerError }

    override fun getPlaylistMetadata(): MediaMetadata { return player.playlistMetadata }

    override fun getPreviousMediaItemIndex(): Int { return player.previousMediaItemIndex }

    override fun getPreviousWindowIndex(): Int { return player.previousWindowIndex }

    override fun getRepeatMode(): Int { return player.repeatMode }

    override fun getSeekBackIncrement(): Long { return player.seekBackIncrement }

    override fun getSeekForwardIncrement(): Long { return player.seekForwardIncrement }

    override fun getShuffleModeEnabled(): Boolean { return player.shuffleModeEnabled }

    override fun getSurfaceSize(): Size { return player.surfaceSize }

    override fun getTotalBufferedDuration(): Long { return player.totalBufferedDuration }

    override fun getTrackSelectionParameters(): TrackSelectionParameters { return player.trackSelectionParameters }

    override fun getVideoSize(): VideoSize { return player.videoSize }

    override fun getVolume(): Float { return player.volume }

    override fun hasNext(): Boolean { return player.hasNext() }

    override fun hasNextMediaItem(): Boolean { return player.hasNextMediaItem() }

    override fun hasNextWindow(): Boolean { return player.hasNextWindow() }

    override fun hasPreviousMediaItem(): Boolean { return player.hasPreviousMediaItem() }

    override fun isCommandAvailable(command: Int): Boolean { return player.isCommandAvailable(command) }

    override fun isCurrentMediaItemDynamic(): Boolean { return player.isCurrentMediaItemDynamic }

    override fun isCurrentMediaItemLive(): Boolean { return player.isCurrentMediaItemLive }

    override fun isCurrentMediaItemSeekable(): Boolean { return player.isCurrentMediaItemSeekable }

    override fun isCurrentWindowDynamic(): Boolean { return player.isCurrentWindowDynamic }

    override fun isCurrentWindowLive(): Boolean { return player.isCurrentWindowLive }

    override fun isCurrentWindowSeekable(): Boolean { return player.isCurrentWindowSeekable }

    override fun isDeviceMuted(): Boolean { return player.isDeviceMuted }

    override fun isLoading(): Boolean { return player.isLoading }

    override fun isPlaying(): Boolean { return player.isPlaying }

    override fun isPlayingAd(): Boolean { return player.isPlayingAd }

    // Items flagged as downloaded are read from the cache; everything else streams over HTTP.
    private fun MediaItem.toMediaSource(): MediaSource = if (mediaMetadata.extras?.getBoolean("downloaded") == true) {
        // This branch runs only when extras exist and hold true under "downloaded". Null extras or
        // a missing key give false and fall to the HTTP branch. A cached item is always parsed as
        // a progressive file with the default extractors. The HTTP branch lets
        // DefaultMediaSourceFactory pick the source type from the item's URI or MIME type.
        ProgressiveMediaSource.Factory(cacheDataSourceFactory, DefaultExtractorsFactory()).createMediaSource(this)
    } else DefaultMediaSourceFactory(httpDataSourceFactory, DefaultExtractorsFactory()).createMediaSource(this)

    /**
     * Moves and removals need no conversion because ExoPlayer keeps each source at its item's
     * index. An index-based call therefore carries the cache or HTTP source along with its item.
     */
    override fun moveMediaItem(currentIndex: Int, newIndex: Int) { return player.moveMediaItem(currentIndex, newIndex) }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) { return player.moveMediaItems(fromIndex, toIndex, newIndex) }

    /**
     * map keeps the order, so source i belongs to item i; every list-taking method above relies on
     * this to keep indices aligned with the caller's list.
     */
    private fun List<MediaItem>.toMediaSources(): List<MediaSource> = map { mediaItem -> mediaItem.toMediaSource() }

    override fun next() { return player.next() }

    override fun pause() { return player.pause() }

    override fun play() { return player.play() }

    /**
     * Sources only start loading once prepare runs after a set or add. It is forwarded with no
     * check that any items were added.
     */
    override fun prepare() { return player.prepare() }

    /**
     * Releasing frees the wrapped player, after which neither it nor this wrapper can be used
     * again; the factories are not touched.
     */
    override fun release() { return player.release() }

    override fun removeListener(listener: Player.Listener) { return player.removeListener(listener) }

    override fun removeMediaItem(index: Int) { return player.removeMediaItem(index) }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) { return player.removeMediaItems(fromIndex, toIndex) }

    /**
     * One item is the range [index, index + 1). For index 2, the new source is added at 3 and the
     * old entry at 2 removed, leaving the new one at 2.
     */
    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) { replaceMediaItems(index, index + 1, mutableListOf(mediaItem)) }

    /**
     * The new items get their sources as the adds above do, so a downloaded item plays from the
     * cache; they go in after the range, which is then removed, as ExoPlayer replaces sources.
     */
    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>) { (player as ExoPlayer).run { addMediaSources(toIndex, mediaItems.toMediaSources()); removeMediaItems(fromIndex, toIndex) } }

    /**
     * Seeks, playback control and the setters below go straight to the wrapped player and touch no
     * sources, so each item keeps the cache or HTTP choice made when it was added.
     */
    override fun seekBack() { return player.seekBack() }

    override fun seekForward() { return player.seekForward() }

    override fun seekToNext() { return player.seekToNext() }

    override fun seekToNextMediaItem() { return player.seekToNextMediaItem() }

    override fun seekToNextWindow() { return player.seekToNextWindow() }

    override fun seekToPrevious() { return player.seekToPrevious() }

    override fun seekToPreviousMediaItem() { return player.seekToPreviousMediaItem() }

    override fun seekToPreviousWindow() { return player.seekToPreviousWindow() }

    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) { return player.setAudioAttributes(audioAttributes, handleAudioFocus) }

    override fun setPlaybackSpeed(speed: Float) { return player.setPlaybackSpeed(speed) }

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) { return player.setPlaylistMetadata(mediaMetadata) }

    override fun setPlayWhenReady(playWhenReady: Boolean) { return player.setPlayWhenReady(playWhenReady) }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) { return player.setPlaybackParameters(playbackParameters) }

    /**
     * Stopping keeps the playlist of converted sources in the wrapped player, so a later prepare
     * can resume without the items being added again.
     */
    override fun stop() { return player.stop() }

    override fun setRepeatMode(repeatMode: Int) { return player.setRepeatMode(repeatMode) }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) { return player.setTrackSelectionParameters(parameters) }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) { return player.setShuffleModeEnabled(shuffleModeEnabled) }

    override fun setVideoSurface(surface: Surface?) { return player.setVideoSurface(surface) }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) { return player.setVideoSurfaceHolder(surfaceHolder) }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) { return player.setVideoSurfaceView(surfaceView) }

    override fun setVideoTextureView(textureView: TextureView?) { return player.setVideoTextureView(textureView) }

    /**
     * This is the player's own audio gain, forwarded as given, whereas the device-volume calls
     * near the top change the device volume through the wrapped player.
     */
    override fun setVolume(volume: Float) { return player.setVolume(volume) }
}
