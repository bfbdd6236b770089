package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays EpisodeItemText with the title, subtitle and sizeInSeconds captured at construction.
 */
public final class EpisodeItemTextComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final long sizeInSeconds;

    public EpisodeItemTextComposable(int changed, long sizeInSeconds, String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.sizeInSeconds = sizeInSeconds;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only bit 0 is set, forcing recomposition with every parameter's change state left
        // unknown.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        String titleText = this.title;
        String subtitleText = this.subtitle;
        long seconds = this.sizeInSeconds;
        PodcastEpisodeItemKt.EpisodeItemText(titleText, subtitleText, seconds, composer, flags);
        return Unit.INSTANCE;
    }
}
