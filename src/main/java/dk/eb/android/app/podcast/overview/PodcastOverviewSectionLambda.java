/*
 * Function2 that keeps all eight arguments of HighlightedProgram: image URL, name, subtitle,
 * season and episode numbers, description, plus-icon flag and click action. Compose can then rerun
 * that composable with a new Composer.
 */
package dk.eb.android.app.podcast.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts HighlightedProgram when it is recomposed.
public final class PodcastOverviewSectionLambda implements Function2 {
    public final String $imageUrl;

    public final String $programName;

    public final String $subtitle;

    /**
     * Stored as a plain int and passed on unchanged, with no range check here.
     */
    public final int $seasonNumber;

    public final int $episodeNumber;

    public final String $description;

    public final boolean $showPlusIcon;

    public final Function0 $onClick;

    public PodcastOverviewSectionLambda(String $imageUrl, String $programName, String $subtitle, int $seasonNumber, int $episodeNumber, String $description, boolean $showPlusIcon, Function0 $onClick, int changed) {
        this.$imageUrl = $imageUrl;
        this.$programName = $programName;
        this.$subtitle = $subtitle;
        this.$seasonNumber = $seasonNumber;
        this.$episodeNumber = $episodeNumber;
        this.$description = $description;
        this.$showPlusIcon = $showPlusIcon;
        this.$onClick = $onClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Arguments go out in the constructor's order. invoke ignores its changed argument and
        // always sends updateChangedFlags(1).
        PodcastOverviewScreenKt.HighlightedProgram(this.$imageUrl, this.$programName, this.$subtitle, this.$seasonNumber, this.$episodeNumber, this.$description, this.$showPlusIcon, this.$onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
