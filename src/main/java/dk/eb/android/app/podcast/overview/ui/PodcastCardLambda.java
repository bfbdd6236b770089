package dk.eb.android.app.podcast.overview.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts podcastCardSimple when it is recomposed.
public final class PodcastCardLambda implements Function2 {
    public final String $title;

    public final String $subtitle;

    public final String $imageUrl;

    public final boolean $showPlusIcon;

    public final Function0 $onClick;

    /**
     * The changed argument is not stored. The title, subtitle, image, plus-icon flag and callback
     * are kept for replay.
     */
    public PodcastCardLambda(String $title, String $subtitle, String $imageUrl, boolean $showPlusIcon, Function0 $onClick, int changed) {
        this.$title = $title;
        this.$subtitle = $subtitle;
        this.$imageUrl = $imageUrl;
        this.$showPlusIcon = $showPlusIcon;
        this.$onClick = $onClick;
    }

    /**
     * Replays podcastCardSimple. The composer must be a Composer, and the incoming changed flags
     * are replaced by updateChangedFlags(1).
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        PodcastCardSimpleKt.podcastCardSimple(this.$imageUrl, this.$title, this.$subtitle, this.$showPlusIcon, this.$onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
