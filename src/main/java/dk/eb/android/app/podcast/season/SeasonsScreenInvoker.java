/*
 * Captures the arguments of one PodcastSeriesInfo call as a Function2. The constructor stores
 * seven values, and each invoke(composer, flags) passes them unchanged to
 * PodcastSeasonsScreenKt.PodcastSeriesInfo along with the given Composer.
 */
package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeasonsScreenInvoker implements Function2 {

    /**
     * These fields are final and are read on every invoke, so each repeated call renders the same
     * image, title, counts and description.
     */
    public final String image;
    public final String title;
    public final int seasonCount;
    public final int episodesCount;
    public final int trailerCount;
    public final int bonusEpisodeCount;
    public final String description;

    /**
     * The final int argument is never stored; the forwarded flags never depend on it.
     */
    public SeasonsScreenInvoker(String image, String title, int seasonCount, int episodesCount, int trailerCount, int bonusEpisodeCount, String description, int changed) {
        this.image = image;
        this.title = title;
        this.seasonCount = seasonCount;
        this.episodesCount = episodesCount;
        this.trailerCount = trailerCount;
        this.bonusEpisodeCount = bonusEpisodeCount;
        this.description = description;
    }

    @Override
    public final Object invoke(Object obj, Object integer) {
        // The first argument must be a Composer, or ClassCastException is thrown. The second must
        // be a non-null Integer, though its value is never used.
        Composer composer = (Composer) obj;
        ((Integer) integer).intValue();
        // Flags are always updateChangedFlags(1), whatever the caller passed, so every restart is
        // forced.
        PodcastSeasonsScreenKt.PodcastSeriesInfo(this.image, this.title, this.seasonCount, this.episodesCount, this.trailerCount, this.bonusEpisodeCount, this.description, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        // Unit.INSTANCE fills Function2's Object result.
        return Unit.INSTANCE;
    }
}
