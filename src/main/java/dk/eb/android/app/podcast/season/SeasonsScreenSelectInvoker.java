package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SeasonsScreenSelectInvoker implements Function2 {

    public final int index;
    public final int count;
    public final Function1 onSelect;

    /**
     * The last argument i is dropped and plays no part in later invocations.
     */
    public SeasonsScreenSelectInvoker(int index, int count, Function1 onSelect, int i) {
        this.index = index;
        this.count = count;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object integer) {
        Composer composer = (Composer) obj;
        ((Integer) integer).intValue();
        // Changed flags are fixed at updateChangedFlags(1) rather than taken from the caller.
        PodcastSeasonsScreenKt.PodcastSeasonTabs(this.index, this.count, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
