/*
 * Turns ExoPlayer play, pause, seek and release events into playback sessions made of timed
 * segments, keeps them in AppDataStore and sends ended sessions through AnalyticsRepository.
 * Callers must call init, then attachPlayer, then createSession; the last two log an error and
 * return if an earlier step is missing. Playing opens a segment in the current or a new session,
 * pausing or seeking closes it, and release ends the session. All work runs in one main-dispatcher
 * scope, so the session, segment and position fields are shared by coroutines on one thread. A
 * polling job stores the position every 500 ms, which endIncompleteSegment later uses to close a
 * segment that was left open.
 */
package io.shortcut.audioanalytics.manager

import android.content.Context
import android.os.Build
import androidx.media3.exoplayer.ExoPlayer
import io.shortcut.audioanalytics.helper.Log
import io.shortcut.audioanalytics.listener.Media3AnalyticsListener
import io.shortcut.audioanalytics.listener.PlayerListener
import io.shortcut.audioanalytics.model.api.APIResponse
import io.shortcut.audioanalytics.model.api.Environment
import io.shortcut.audioanalytics.model.client.ClientInfo
import io.shortcut.audioanalytics.model.client.DeviceInfo
import io.shortcut.audioanalytics.model.playback.PlaybackMetadata
import io.shortcut.audioanalytics.model.playback.PlaybackSegment
import io.shortcut.audioanalytics.model.playback.PlaybackSession
import io.shortcut.audioanalytics.model.playback.PlaybackTime
import io.shortcut.audioanalytics.service.AnalyticsRepository
import io.shortcut.audioanalytics.service.AppDataStore
import io.shortcut.audioanalytics.service.SecurePreferences
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class AnalyticsManager(context: Context) {
    /**
     * SupervisorJob keeps one failing child from cancelling the long-running collectors, and
     * Dispatchers.Main runs every coroutine on the main thread, one at a time between suspension
     * points.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val dataStore = AppDataStore(context)
    private val securePreferences = SecurePreferences(context)
    private val deviceInfo = DeviceInfo(Build.VERSION.RELEASE.toString());
    /**
     * Filled by the apiKeyFlow collector; flushSessions checks isInitialized and returns early
     * until then.
     */
    private lateinit var apiKey: String
    private lateinit var clientInfo: ClientInfo
    /**
     * Non-null only between attachPlayer and detachPlayer; createSession refuses to run while it
     * is null.
     */
    private var playerCompat: ExoPlayerCompat? = null
    private lateinit var analyticsRepository: AnalyticsRepository
    /**
     * Last known play state, used to ignore repeated onPlayingChanged calls with the same value
     * and to ignore seeks while paused.
     */
    private var isPlaying: Boolean = false
    private var playbackMetadata: PlaybackMetadata? = null
    private var playbackSession: PlaybackSession? = null
    /**
     * The open segment, or null when none is open; createSegment will not open a second one while
     * this is set.
     */
    private var playbackSegment: PlaybackSegment? = null
    /**
     * Last polled position in milliseconds; endCurrentSession closes the open segment with it, and
     * stopPlayback resets it.
     */
    private var playbackPosition: Long? = null
    private var positionJob: Job? = null;
    private lateinit var log: Log;

    private val playerListener = object : PlayerListener {
        override fun onPlayingChanged(isPlaying: Boolean, position: Long) {
            // Only real transitions act, so a repeated true cannot start a second polling job or a
            // second segment.
            if (this@AnalyticsManager.isPlaying != isPlaying) {
                this@AnalyticsManager.isPlaying = isPlaying;

                if (isPlaying) {
                    //Start position listener
                    log.logDebug("Is playing at position $position");
                    this@AnalyticsManager.startPositionListener();
                    scope.launch { createSegment(position); }
                } else {
                    log.logDebug("Is paused at position $position");
                    this@AnalyticsManager.stopPositionListener();
                    // The segment is read before launching, so the coroutine closes the segment
                    // that was open when the pause happened.
                    playbackSegment?.let { segment ->
                        scope.launch {
                            endSegment(segment, Date().time, position);
                        }
                    }
                }
            }
        }

        override fun onSeek(from: Long, to: Long) {
            // While paused the segment is already closed. This handler does not open a new
            // segment; createSegment runs only on a transition to playing.
            if (isPlaying) {
                log.logDebug("Seek from $from to $to");
                this@AnalyticsManager.playbackSegment?.let { segment ->
                    scope.launch {
                        endSegment(segment, Date().time, from);
                    }
                }
            }
        }

        override fun onPlayerReleased() {
            log.logDebug("Player released")
            // Detaching runs synchronously first so the released player sends no further events,
            // then the session is ended in a coroutine.
            detachPlayer();
            scope.launch {
                stopPlayback()
            };
        }
    };

    private fun startPositionListener() {
        log.logDebug("startPositionListener");
        positionJob = scope.launch {
            while (true) {
                // The in-memory position feeds endCurrentSession; the store write is a child
                // coroutine, so a slow write does not hold up the loop and is cancelled with the
                // job.
                playbackPosition = playerCompat?.let { it.player!!.getCurrentPosition() }
                val currentPosition = playerCompat?.let { it.player!!.getCurrentPosition() }
                if (currentPosition != null) {
                    launch {
                        dataStore.setPlaybackTime(PlaybackTime(currentPosition))
                    }
                }
                // With a 500 ms tick, a stored position is at most about half a second old, e.g.
                // playback stopped at 60.4 s may be recorded as 60.0 s.
                delay(500)
            }
        }
    }

    private fun stopPositionListener() {
        log.logDebug("stopPositionListener");
        // Cancellation takes effect at the next delay; playbackPosition keeps its last polled
        // value.
        positionJob?.cancel();
        positionJob = null;
    }

    private suspend fun stopPlayback() {
        log.logDebug("stopPlayback")
        endCurrentSession();

        // Clearing the position means a later endCurrentSession without fresh polling leaves any
        // segment unclosed.
        playbackPosition = null
    }

    /**
     * Each collector runs for the manager's lifetime and reloads a stored value whenever it
     * changes; collect never returns.
     */
    init {
        scope.launch {
            // Collect the stored api key
            securePreferences.apiKeyFlow.filterNotNull().distinctUntilChanged().collect { key ->
                apiKey = key
            }
        }

        scope.launch {
            // Collect the stored client info
            dataStore.clientInfoFlow.filterNotNull().distinctUntilChanged().collect { info ->
                clientInfo = info;
            }
        }

        scope.launch {
            // Each change of the stored environment replaces the repository and the logger; init
            // sets both directly so they exist before the store emits.
            dataStore.environmentFlow.filterNotNull().distinctUntilChanged().collect { environment ->
                // Set api environment
                analyticsRepository = AnalyticsRepository(environment)
                log = Log(environment == Environment.TEST);
                log.logDebug("Init AnalyticsManager")
            }
        }
    }

    /**
     * Positions arrive in milliseconds and are stored in seconds, e.g. 90500 becomes 90.5. New
     * segments are prepended, so segments.first() is always the newest, which ensureSession relies
     * on.
     */
    private suspend fun createSegment(posMillis: Long) {
        log.logDebug("createSegment at $posMillis")
        // Returns with no segment when no metadata is set, because createNewSession then yields
        // null.
        val session = ensureSession() ?: return

        // Quit if there's an already existing segment
        if (playbackSegment != null) {
            return
        }

        //Create segment with given position
        val newPlaybackSegment = PlaybackSegment(
            UUID.randomUUID().toString(),
            Date().time,
            endtimeUtc = null,
            startPos = posMillis / 1000.0,
            endPos = null
        )

        playbackSegment = newPlaybackSegment

        val updatedSegments = session.segments

        val resultSegments = mutableListOf(newPlaybackSegment)
        resultSegments.addAll(updatedSegments)

        val updatedPlaybackSession = session.copyWithSegments(ArrayList(resultSegments))
        playbackSession = updatedPlaybackSession
        log.logDebug("Store session")
        dataStore.storeSession(updatedPlaybackSession)
    }

    /**
     * Recovers a segment left open when the process stopped before a pause, closing it with the
     * last stored polling time and position. Only the first session with an open segment, and its
     * first open segment, are handled per call.
     */
    private suspend fun endIncompleteSegment() {
        val incompleteSession =
            dataStore.getSessions()?.firstOrNull { it.segments.any { segment -> segment.endPos == null || segment.endtimeUtc == null } }
                ?: return;

        // Without a stored playback time there is nothing to close the segment with, so the
        // session is left as it is.
        val lastPlaybackTime = dataStore.playbackTimeFlow.firstOrNull() ?: return;

        val incompleteSegment =
            incompleteSession.segments.first { segment -> segment.endPos == null || segment.endtimeUtc == null };

        val completedSegment = PlaybackSegment.withEnd(
            incompleteSegment, lastPlaybackTime.timeUtc, lastPlaybackTime.position / 1000.0
        );

        // The completed copy replaces the open segment by id and goes to the front of the list.
        val cleanedSegments =
            incompleteSession.segments.filter { other -> other.segmentId != completedSegment.segmentId };
        val newSegments = mutableListOf(completedSegment);
        newSegments.addAll(cleanedSegments);
        val completedIncompleteSession = incompleteSession.copyWithSegments(ArrayList(newSegments));

        dataStore.storeSession(completedIncompleteSession)

        log.logDebug("Ended incomplete session: $incompleteSession")
        log.logDebug("New completed session: $completedIncompleteSession");
    }

    /**
     * Closes the segment at the given time and position, e.g. 125000 ms becomes 125.0 s, then
     * replaces it by id in the in-memory session and moves it to the front.
     */
    private suspend fun endSegment(segment: PlaybackSegment, timeUtcMillis: Long, posMillis: Long) {
        val segment = PlaybackSegment.withEnd(segment, timeUtcMillis, posMillis / 1000.0)
        val segments = playbackSession?.segments
        val cleanedSegments =
            segments?.filter { other -> other.segmentId != segment.segmentId } ?: emptyList()

        // With no current session nothing is stored and playbackSegment stays set.
        val currentSession = playbackSession ?: return
        val newSegments = mutableListOf(segment)
        newSegments.addAll(cleanedSegments)
        val updatedPlaybackSession = currentSession.copyWithSegments(ArrayList(newSegments))

        playbackSession = updatedPlaybackSession
        // Clearing the open segment lets the next createSegment open a new one.
        playbackSegment = null

        dataStore.storeSession(updatedPlaybackSession);

        log.logDebug("Ended segment: $segment")
        log.logDebug("Updated session: $updatedPlaybackSession")
    }


    /**
     * Returns null before createSession has set metadata or after detachPlayer cleared it. The new
     * session is stored at once, before it has any segments.
     */
    private suspend fun createNewSession(): PlaybackSession? {
        if (playbackMetadata == null) {
            return null
        }

        // Create session
        val playbackSession = PlaybackSession(
            UUID.randomUUID().toString(),
            playbackMetadata!!.programId,
            playbackMetadata!!.clipId,
            playbackMetadata!!.clipName,
            playbackMetadata!!.wasRestricted,
            emptyList(),
            null,
            playbackMetadata!!.referrer,
            null,
            clientInfo.org,
            clientInfo.brand,
            clientInfo.client,
            clientInfo.clientVersion,
            "Android",
            deviceInfo.osVersion,
            Build.MODEL,
            playbackMetadata!!.ssoId,
            playbackMetadata!!.anonId,
            playbackMetadata!!.authReason
        );

        this.playbackSession = playbackSession
        dataStore.storeSession(playbackSession);

        return playbackSession;
    }

    private suspend fun endSession(sessionId: String) {
        log.logDebug("Ended session: $sessionId")
        dataStore.endSession(sessionId)
    }

    /**
     * Reuses the current session when it has no segments or its newest segment is still open;
     * otherwise the gap since that segment ended decides.
     */
    private suspend fun ensureSession(): PlaybackSession? {
        var sessionToUse = playbackSession ?: return createNewSession()

        val nullableLastSegment = sessionToUse.segments.firstOrNull() ?: return sessionToUse
        val endTimeUtc = nullableLastSegment.endtimeUtc ?: return sessionToUse

        // A segment that ended 10 minutes ago gives 600000 ms, under 900000, so the session is
        // kept; after 20 minutes the old session is ended and flushed and a new one is created.
        if (Date().time - Date(endTimeUtc).time < 15 * 60 * 1000) {
            // Last segment ended less than 15 minutes ago, keep the current session
            return sessionToUse
        } else {
            endSession(sessionToUse.sessionId)
            flushSessions()
            return createNewSession()
        }
    }

    private suspend fun flushSessions() {
        // The key arrives asynchronously; until it does, sessions simply stay stored for a later
        // flush.
        if (!::apiKey.isInitialized) return

        log.logDebug("flushSessions")
        val sessions = dataStore.getSessions() ?: return

        // Only ended sessions are sent; open ones stay in the store.
        val completedSessions = sessions.filter { it.ended };

        if (completedSessions.isEmpty()) return;

        log.logDebug("Sessions to flush: " + completedSessions.joinToString("\n") { it.sessionId });

        val result = analyticsRepository.sendSessions(ArrayList(completedSessions), apiKey)

        // On failure the sessions stay stored and any later flush sends them again; on success
        // they are deleted by id.
        if (result != APIResponse.Success) {
            if (log.enabled)
                Log.logError("API Error: $result");
        } else {
            val completedSessionIds = completedSessions.map { it.sessionId };
            dataStore.deleteSessions(ArrayList(completedSessionIds));
        }
    }

    private suspend fun endCurrentSession() {
        // coroutineScope waits for the launched flush, so stopPlayback and createSession's
        // coroutine finish only after the upload attempt.
        coroutineScope {
            log.logDebug("endCurrentSession")
            val currentSession = playbackSession ?: return@coroutineScope

            val lastPlaybackSegment = playbackSegment;
            val lastPlaybackPosition = playbackPosition;
            val timestamp = Date().time
            // The open segment is closed only when both it and a polled position exist.
            if ((lastPlaybackSegment != null) && (lastPlaybackPosition != null)) {
                endSegment(lastPlaybackSegment, timestamp, lastPlaybackPosition);
                playbackSegment = null;
            }

            // Clearing this makes ensureSession create a fresh session on the next play, also one
            // that starts while the ended session is being stored.
            playbackSession = null;
            endSession(currentSession.sessionId)

            launch {
                flushSessions()
            };
        }
    }

    /**
     * Fields are set directly so attachPlayer and createSession can proceed at once. The coroutine
     * then stores the key, client info and environment and cleans up: the incomplete segment is
     * closed before endAllSessions, and flushSessions runs last so it sees the sessions just
     * ended.
     */
    fun init(clientInfo: ClientInfo, environment: Environment) {
        this.clientInfo = clientInfo
        analyticsRepository = AnalyticsRepository(environment)
        log = Log(environment == Environment.TEST)
        // Set api key
        scope.launch {
            val sharedPrefs = securePreferences.getOrCreatePreferences();
            sharedPrefs?.edit()?.putString("api_key", "YOUR_API_KEY")
                ?.apply();

            securePreferences.apiKeyState.value = "YOUR_API_KEY";

            // Store client info
            dataStore.setClientInfo(clientInfo);

            // Set environment
            dataStore.setEnvironment(environment);

            // End any incomplete sessions
            endIncompleteSegment();

            //End all sessions
            log.logDebug( "endAllSessions");
            dataStore.endAllSessions();

            log.logDebug( "deleteEmptySessions");
            dataStore.deleteEmptySessions();

            flushSessions()
        }
    }

    /**
     * Works with no player attached: listener removal is skipped and the fields are just reset.
     * Clearing the metadata makes createNewSession return null until createSession is called
     * again.
     */
    fun detachPlayer() {
        // Reset playback state and release the player's analytics listener
        this.isPlaying = false;

        stopPositionListener();
        playbackMetadata = null;

        if (playerCompat != null) {
            if (playerCompat!!.player != null) {
                if (playerCompat!!.analyticsListener != null) {
                    playerCompat!!.player!!.removeAnalyticsListener(playerCompat!!.analyticsListener!!)
                }
                playerCompat!!.analyticsListener = null;
            }
        }

        playerCompat = null;
    }

    /**
     * Any previous player is detached first; the coroutine then ends the current session before
     * registering the listener, so the new player's events start against a fresh session.
     */
    fun attachPlayer(player: ExoPlayer) {
        // clientInfo is set by init.
        if (!::clientInfo.isInitialized) {
            Log.logError("Function init(...) method hasn't been called prior to attachPlayer(...). Ignoring..")
            return
        }

        log.logDebug("Attach player")
        detachPlayer();

        playerCompat = ExoPlayerCompat().apply {
            this.player = player
        }

        scope.launch {
            stopPlayback();
            playerCompat?.let { compat ->
                compat.player?.let { player ->
                    compat.analyticsListener?.let { listener ->
                        player.removeAnalyticsListener(listener)
                    }

                    // A new listener wraps playerListener on each attach.
                    compat.analyticsListener = Media3AnalyticsListener(playerListener);

                    player.addAnalyticsListener(compat.analyticsListener!!)
                }
            }
        }
    }

    /**
     * No session is created here. endCurrentSession ends the previous one and clears
     * playbackSession, so the next play event's ensureSession builds the new session from this
     * metadata.
     */
    fun createSession(playbackMetadata: PlaybackMetadata) {
        if (!::clientInfo.isInitialized) {
            Log.logError("Function init(...) method hasn't been called prior to createSession(...). Ignoring..")
            return
        }

        if (playerCompat == null) {
            Log.logError("Function attachPlayer(...) hasn't been called prior to createSession(...). Ignoring..")
            return
        }

        // The ended session already holds its own values, so replacing the metadata does not alter
        // it.
        this.playbackMetadata = playbackMetadata

        // End existing session
        scope.launch {
            endCurrentSession()

            log.logDebug("Create session")
        };
    }
}
