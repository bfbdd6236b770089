package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeasonsScreenInvoker implements Function2 {

    public final String title;
    public final String description;
    public final int columns;
    public final int rows;
    public final int selected;
    public final int limit;
    public final String imageUrl;

    /**
     * The final int argument is never stored; the forwarded flags never depend on it.
     */
    public SeasonsScreenInvoker(String title, String description, int columns, int rows, int selected, int limit, String imageUrl, int i) {
        this.title = title;
        this.description = description;
        this.columns = columns;
        this.rows = rows;
        this.selected = selected;
        this.limit = limit;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Object invoke(Object obj, Object integer) {
        Composer composer = (Composer) obj;
        ((Integer) integer).intValue();
        // Flags are always updateChangedFlags(1), whatever the caller passed, so every restart is
        // forced.
        PodcastSeasonsScreenKt.PodcastSeriesInfo(this.title, this.description, this.columns, this.rows, this.selected, this.limit, this.imageUrl, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
