/*
 * Holds the four arguments of an episode item's played-text composable, and on each invoke with a
 * Composer calls PodcastEpisodeItemKt.EpisodeItemPlayedText with them and returns Unit.
 */
package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays EpisodeItemPlayedText with imageUrl, requiresAccess, title and titleColor captured at
 * construction.
 */
public final class EpisodeItemFlagComposable implements Function2 {
    public final String imageUrl;
    public final boolean requiresAccess;
    public final String title;
    public final long titleColor;

    /**
     * The changed argument is accepted but not stored.
     */
    public EpisodeItemFlagComposable(String imageUrl, boolean requiresAccess, String title, long titleColor, int changed) {
        this.requiresAccess = requiresAccess;
        this.imageUrl = imageUrl;
        this.title = title;
        this.titleColor = titleColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from a constant 1, independent of both the Integer argument and the
        // constructor's changed value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        PodcastEpisodeItemKt.EpisodeItemPlayedText(this.imageUrl, this.requiresAccess, this.title, this.titleColor, composer, flags);
        return Unit.INSTANCE;
    }
}
