/*
 * Captures an episode's title, subtitle and color, and on each invoke with a Composer calls
 * PodcastEpisodeItemKt.EpisodeItemText with them and returns Unit.
 */
package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays EpisodeItemText with the title, subtitle and color captured at construction.
 */
public final class EpisodeItemTextComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final long color;

    /**
     * The parameter order differs from EpisodeItemText's (title, subtitle, color), and changed is
     * not stored.
     */
    public EpisodeItemTextComposable(int changed, long color, String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from a constant 1, not from either changed value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        PodcastEpisodeItemKt.EpisodeItemText(this.title, this.subtitle, this.color, composer, flags);
        return Unit.INSTANCE;
    }
}
