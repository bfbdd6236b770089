/*
 * Turns SharedPreferences changes into a flow of clip progress lists. Each subscriber first gets
 * the repository's current list. After that, a ClipsProgressListener, given the producer scope and
 * this use case, reacts to preference changes until collection ends.
 */
package io.shortcut.lydplatformsdk.domain.progress

import android.content.SharedPreferences
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressApi
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LocalProgressObserverUseCase(
    private val prefs: SharedPreferences,
    val playbackProgressRepository: ClipsProgressRepository,
) {
    fun observe(): Flow<List<ClipsProgressApi.ClipProgress>> = callbackFlow {
        // Emit current value when subscribed
        this.trySend(playbackProgressRepository.loadClipsProgress())

        // Add shared preference listener
        val listener = ClipsProgressListener(this, this@LocalProgressObserverUseCase)
        // Each collector registers its own listener, so two collectors mean two listeners until
        // each one closes.
        prefs.registerOnSharedPreferenceChangeListener(listener)

        // Remove listener when shutdown
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
