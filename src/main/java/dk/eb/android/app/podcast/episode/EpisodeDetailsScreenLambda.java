package dk.eb.android.app.podcast.episode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for EpisodeMetaInfo. Compose calls it to re-run the composable with the captured
 * arguments when its scope is invalidated.
 */
public final class EpisodeDetailsScreenLambda implements Function2<Composer, Integer, Unit> {
    public final String title;
    public final Function0<Unit> onAction;
    public final String podcastName;
    public final String imageUrl;
    public final String summary;
    public final boolean isPlaying;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // Flag 1 forces re-execution, so recomposition does not skip the call even when the
        // captured arguments are unchanged.
        EpisodeDetailsScreenKt.EpisodeMetaInfo(title, onAction, podcastName, imageUrl, summary, isPlaying, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }

    public EpisodeDetailsScreenLambda(String title, Function0<Unit> onAction, String podcastName, String imageUrl, String summary, boolean isPlaying, int changed) {
        this.title = title;
        this.onAction = onAction;
        this.podcastName = podcastName;
        this.imageUrl = imageUrl;
        this.summary = summary;
        this.isPlaying = isPlaying;
    }
}
