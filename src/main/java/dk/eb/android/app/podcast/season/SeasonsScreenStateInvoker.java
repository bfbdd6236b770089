/*
 * Replays a PodcastSeasonsScreen call with a stored UiState and UiEvents when invoked as a
 * Function2 with a Composer; the int argument is ignored.
 */
package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeasonsScreenStateInvoker implements Function2 {

    public final PodcastSeasonsViewModel.UiState uiState;
    public final PodcastSeasonsViewModel.UiEvents uiEvents;

    /**
     * changed is accepted but not stored, so invoke passes updateChangedFlags(1) regardless of its
     * value.
     */
    public SeasonsScreenStateInvoker(PodcastSeasonsViewModel.UiState uiState, PodcastSeasonsViewModel.UiEvents uiEvents, int changed) {
        this.uiState = uiState;
        this.uiEvents = uiEvents;
    }

    @Override
    public final Object invoke(Object obj, Object integer) {
        Composer composer = (Composer) obj;
        ((Integer) integer).intValue();
        PodcastSeasonsScreenKt.PodcastSeasonsScreen(this.uiState, this.uiEvents, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
