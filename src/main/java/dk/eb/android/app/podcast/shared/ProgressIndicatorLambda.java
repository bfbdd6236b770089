/*
 * Holds the item, progress value, media id, modifier and change flags for one
 * showProgressIndicator call, and replays that call when invoked as a Function2 with a Composer;
 * the second argument is unboxed but unused.
 */
package dk.eb.android.app.podcast.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorLambda implements Function2 {

    public final CurrentlyPlayingItem item;
    public final float progress;
    public final String mediaId;
    public final Modifier modifier;
    public final int changed;

    public ProgressIndicatorLambda(CurrentlyPlayingItem currentlyPlayingItem, float progress, String mediaId, Modifier modifier, int changed) {
        this.item = currentlyPlayingItem;
        this.progress = progress;
        this.mediaId = mediaId;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object integer) {
        Composer composer = (Composer) obj;
        ((Integer) integer).intValue();
        // Unlike the season invokers, the stored changed value is kept and ORed with 1 before
        // updateChangedFlags, so the caller's flags carry into the replayed call.
        CurrentlyPlayingProgressIndicatorKt.showProgressIndicator(this.item, this.progress, this.mediaId, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
