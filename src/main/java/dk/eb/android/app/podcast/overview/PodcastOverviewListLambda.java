/*
 * Function2 that stores the clips, the now-playing item and the play and click callbacks for the
 * continue-listening row. Compose can then repeat the same call with a new Composer.
 */
package dk.eb.android.app.podcast.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dk.eb.android.app.podcast.shared.CurrentlyPlayingItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts ContinueListeningSection when it is recomposed.
public final class PodcastOverviewListLambda implements Function2 {
    public final List $clips;

    public final CurrentlyPlayingItem $currentlyPlaying;

    public final Function1 $onClipPlay;

    public final Function1 $onClipClick;

    /**
     * The changed argument is dropped here and never kept.
     */
    public PodcastOverviewListLambda(List $clips, CurrentlyPlayingItem $currentlyPlaying, Function1 $onClipPlay, Function1 $onClipClick, int changed) {
        this.$clips = $clips;
        this.$currentlyPlaying = $currentlyPlaying;
        this.$onClipPlay = $onClipPlay;
        this.$onClipClick = $onClipClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument is cast to Composer. The incoming changed argument is ignored, so
        // every replay sends updateChangedFlags(1).
        PodcastOverviewScreenKt.ContinueListeningSection(this.$clips, this.$currentlyPlaying, this.$onClipPlay, this.$onClipClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
