/*
 * Stores the season count, selected season and selection callback so the PodcastSeasonTabs call
 * can be replayed as a Function2 given a Composer; the int argument passed to invoke is unboxed
 * and ignored.
 */
package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SeasonsScreenSelectInvoker implements Function2 {

    public final int seasonCount;
    public final int selectedSeason;
    public final Function1 onSelect;

    /**
     * The last argument changed is dropped and plays no part in later invocations.
     */
    public SeasonsScreenSelectInvoker(int seasonCount, int selectedSeason, Function1 onSelect, int changed) {
        this.seasonCount = seasonCount;
        this.selectedSeason = selectedSeason;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object integer) {
        Composer composer = (Composer) obj;
        ((Integer) integer).intValue();
        // Because changed was dropped, the flags passed are always updateChangedFlags(1), whatever
        // the constructor received.
        PodcastSeasonsScreenKt.PodcastSeasonTabs(this.seasonCount, this.selectedSeason, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
