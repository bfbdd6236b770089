/*
 * Turns SharedPreferences change callbacks into values for a coroutine producer. When the clips
 * progress entry changes, the listener reloads the whole progress list through the use case's
 * repository and offers it to the producer's channel, so collectors always get the full current
 * list rather than a diff.
 */
package io.shortcut.lydplatformsdk.domain.progress;

import android.content.SharedPreferences;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

import timber.log.Timber;

public final class ClipsProgressListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ProducerScope producerScope;
    public final LocalProgressObserverUseCase useCase;

    public ClipsProgressListener(ProducerScope producerScope, LocalProgressObserverUseCase useCase) {
        this.producerScope = producerScope;
        this.useCase = useCase;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        Timber.d("Prefs changed for key: " + key);
        // The literal is the receiver of equals, so a null key is handled safely and skipped;
        // changes to any other key are only logged.
        if ("clips_progress_key".equals(key)) {
            List updatedProgressList = useCase.getPlaybackProgressRepository().loadClipsProgress();
            // Pushes the updated list to the flow; the send result is not acted upon
            producerScope.offer(updatedProgressList);
        }
    }
}
