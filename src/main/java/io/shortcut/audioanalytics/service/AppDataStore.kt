/*
 * Persists analytics state in a Preferences DataStore: client info, the chosen environment, the
 * playback time and a map of playback sessions keyed by session id, each held as one string value.
 * Reader flows decode the current value on every emission. When a value is missing or cannot be
 * decoded, they fall back to null, or to TEST for the environment. Each session mutation reads,
 * decodes, changes and re-encodes the whole map inside one edit block, so concurrent edits run one
 * after another instead of overwriting each other. A stored map that fails to decode is treated as
 * empty, so the next session write replaces it.
 */
package io.shortcut.audioanalytics.service

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import io.shortcut.audioanalytics.model.api.Environment
import io.shortcut.audioanalytics.model.client.ClientInfo
import io.shortcut.audioanalytics.model.playback.PlaybackSession
import io.shortcut.audioanalytics.model.playback.PlaybackTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

private val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "jppolaudioanalytics")

/**
 * Backing file for AppDataStore. The preferencesDataStore delegate keeps a single DataStore per
 * process for this name, which DataStore requires.
 */
private val Context.dataStore by preferencesDataStore(
    name = "audio_analytics_data_store"
)

internal class AppDataStore(context: Context) {

    private val dataStore = context.dataStore

    // Emits null both when no client info was saved and when the saved JSON does not decode, so
    // callers cannot tell the two cases apart.
    val clientInfoFlow: Flow<ClientInfo?> = dataStore.data
        .map { preferences ->
            try {
                val rawValue = preferences[CLIENT_INFO_KEY]
                return@map if (rawValue != null) {
                    Json.decodeFromString<ClientInfo?>(rawValue)
                } else {
                    null
                }
            } catch (_: Exception) {
                return@map null
            }
        }

    // setEnvironment stores the enum name. A missing value, or a name that matches no constant,
    // yields TEST instead of an error.
    val environmentFlow: Flow<Environment> = dataStore.data
        .map { preferences ->
            val rawValue = preferences[ENVIRONMENT_KEY]
            return@map if (rawValue != null) {
                try {
                    Environment.valueOf(rawValue)
                } catch (_: Exception) {
                    Environment.TEST
                }
            } else {
                Environment.TEST
            }
        }

    // Applies the same decode-or-null rule as clientInfoFlow to the value written by
    // setPlaybackTime.
    val playbackTimeFlow: Flow<PlaybackTime?> = dataStore.data
        .map { preferences ->
            try {
                val rawValue = preferences[PLAYBACK_TIME_KEY]
                return@map if (rawValue != null) {
                    Json.decodeFromString<PlaybackTime?>(rawValue)
                } else {
                    null
                }
            } catch (_: Exception) {
                return@map null
            }
        }

    // Decodes the whole session map on each emission. Its keys are the ids the writers used, which
    // storeSession takes from each session's sessionId.
    val sessionsFlow: Flow<Map<String, PlaybackSession>?> = dataStore.data
        .map { preferences ->
            try {
                val rawValue = preferences[PLAYBACK_SESSIONS_KEY]

                return@map if (rawValue != null) {
                    Json.decodeFromString<Map<String, PlaybackSession>?>(rawValue)
                } else {
                    null
                }
            } catch (_: Exception) {
                return@map null
            }
        }

    private companion object {

        /**
         * Each key holds a JSON string, except ENVIRONMENT_KEY, which holds a plain enum name.
         */
        val CLIENT_INFO_KEY = stringPreferencesKey("client_info")
        val ENVIRONMENT_KEY = stringPreferencesKey("environment")
        val PLAYBACK_SESSIONS_KEY = stringPreferencesKey("playback_sessions")
        val PLAYBACK_TIME_KEY = stringPreferencesKey("playback_time")
    }

    // Drops every session whose segments list is empty and rewrites the map. With no stored data,
    // or data that does not decode, it writes an empty map "{}".
    suspend fun deleteEmptySessions() {

        dataStore.edit { preferences ->

            val sessions = try {
                preferences[PLAYBACK_SESSIONS_KEY]?.let { rawValue ->
                    return@let Json.decodeFromString<Map<String, PlaybackSession>?>(
                        rawValue
                    )
                }
            } catch (_: Exception) {
                null
            } ?: emptyMap()

            val newSessions = mutableMapOf<String, PlaybackSession>()

            for (session in sessions) {
                if (session.value.segments.isNotEmpty()) {
                    newSessions[session.key] = session.value
                }
            }

            val encodedSessions = try {
                Json.encodeToString(newSessions)
            } catch (_: Exception) {
                // On an encoding failure the stored value stays untouched, because returning from
                // the edit block skips the assignment below.
                return@edit
            }

            if (encodedSessions != null) {
                preferences[PLAYBACK_SESSIONS_KEY] = encodedSessions
            }
        }
    }

    // Removes the listed ids from the map. Ids that are not present are ignored, and an empty list
    // rewrites the map unchanged.
    suspend fun deleteSessions(
        sessionIds: ArrayList<String>
    ) {

        dataStore.edit { preferences ->

            val sessions = try {
                preferences[PLAYBACK_SESSIONS_KEY]?.let { rawValue ->
                    Json.decodeFromString<Map<String, PlaybackSession>?>(
                        rawValue
                    )
                }
            } catch (_: Exception) {
                null
            } ?: emptyMap()

            val newSessions = mutableMapOf<String, PlaybackSession>()

            for (session in sessions) {
                if (!sessionIds.contains(session.key)) {
                    newSessions[session.key] = session.value
                }
            }

            val encodedSessions = try {
                Json.encodeToString(newSessions)
            } catch (_: Exception) {
                null
            }

            if (encodedSessions != null) {
                preferences[PLAYBACK_SESSIONS_KEY] = encodedSessions
            }
        }
    }

    // Marks every stored session as ended. Sessions that already ended stay ended, and none are
    // removed.
    suspend fun endAllSessions() {

        dataStore.edit { preferences ->

            val sessions = try {
                preferences[PLAYBACK_SESSIONS_KEY]?.let { rawValue ->
                    Json.decodeFromString<Map<String, PlaybackSession>?>(
                        rawValue
                    )
                }
            } catch (_: Exception) {
                null
            } ?: emptyMap()

            val newSessions = mutableMapOf<String, PlaybackSession>()

            for (session in sessions) {
                // The decoded sessions are fresh objects, so setting ended persists only because
                // the map is encoded and written back below.
                session.value.ended = true
                newSessions[session.key] = session.value
            }

            val encodedSessions = try {
                Json.encodeToString(newSessions)
            } catch (_: Exception) {
                null
            }

            if (encodedSessions != null) {
                preferences[PLAYBACK_SESSIONS_KEY] = encodedSessions
            }
        }
    }

    // Marks one session as ended. Nothing is written when the id is absent or the stored map does
    // not decode.
    suspend fun endSession(
        sessionId: String
    ) {

        dataStore.edit { preferences ->

            val sessions = try {
                preferences[PLAYBACK_SESSIONS_KEY]?.let { rawValue ->
                    Json.decodeFromString<Map<String, PlaybackSession>?>(
                        rawValue
                    )
                }
            } catch (_: Exception) {
                null
            } ?: emptyMap()

            val session = sessions[sessionId]

            if (session != null) {

                session.ended = true

                // Re-inserts the changed session under its own sessionId before the map is
                // encoded.
                val newSessions = sessions + (session.sessionId to session)

                val encodedSessions = try {
                    Json.encodeToString(newSessions)
                } catch (_: Exception) {
                    null
                }

                if (encodedSessions != null) {
                    preferences[PLAYBACK_SESSIONS_KEY] = encodedSessions
                }
            }
        }
    }

    // Reads a single snapshot instead of collecting the flow. Returns null when no map is stored
    // or it fails to decode, and an empty collection when the stored map is empty.
    suspend fun getSessions(): Collection<PlaybackSession>? {
        return sessionsFlow.first()?.values
    }

    suspend fun setClientInfo(
        clientInfo: ClientInfo
    ) {
        // An encoding failure returns from the edit block and keeps the previous client info.
        dataStore.edit { preferences ->

            val encodedInfo = try {
                Json.encodeToString(clientInfo)
            } catch (_: Exception) {
                return@edit
            }

            if (encodedInfo != null) {
                preferences[CLIENT_INFO_KEY] = encodedInfo
            }
        }
    }

    suspend fun setEnvironment(
        environment: Environment
    ) {
        // Stored by enum name, which environmentFlow reads back with valueOf.
        dataStore.edit { preferences ->
            preferences[ENVIRONMENT_KEY] = environment.name
        }
    }

    suspend fun setPlaybackTime(
        playbackTime: PlaybackTime
    ) {
        // Overwrites any previous playback time; on an encoding failure the old value is kept.
        dataStore.edit { preferences ->

            val encodedTime = try {
                Json.encodeToString(playbackTime)
            } catch (_: Exception) {
                return@edit
            }

            if (encodedTime != null) {
                preferences[PLAYBACK_TIME_KEY] = encodedTime
            }
        }
    }

    // Adds the session, or replaces the one with the same sessionId, and keeps all others.
    suspend fun storeSession(
        session: PlaybackSession
    ) {
        dataStore.edit { preferences ->

            val sessions = try {
                preferences[PLAYBACK_SESSIONS_KEY]?.let { rawValue ->
                    Json.decodeFromString<Map<String, PlaybackSession>?>(
                        rawValue
                    )
                }
            } catch (_: Exception) {
                null
            } ?: emptyMap()

            // Adding a pair to a map builds a new map in which the pair's value wins for a
            // duplicate key.
            val newSessions = sessions + (session.sessionId to session)

            val encodedSessions = try {
                Json.encodeToString(newSessions)
            } catch (_: Exception) {
                null
            }

            if (encodedSessions != null) {
                preferences[PLAYBACK_SESSIONS_KEY] = encodedSessions
            }
        }
    }
}
