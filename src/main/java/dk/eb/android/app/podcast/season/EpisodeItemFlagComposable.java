package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays EpisodeItemPlayedText with title, wasPlayed, subtitle and sizeInSeconds captured at
 * construction.
 */
public final class EpisodeItemFlagComposable implements Function2 {
    public final String title;
    public final boolean wasPlayed;
    public final String subtitle;
    public final long sizeInSeconds;

    public EpisodeItemFlagComposable(String title, boolean wasPlayed, String subtitle, long sizeInSeconds, int changed) {
        this.wasPlayed = wasPlayed;
        this.title = title;
        this.subtitle = subtitle;
        this.sizeInSeconds = sizeInSeconds;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Passes only the force bit, so no parameter is marked as known to be unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        String subtitleText = this.subtitle;
        long seconds = this.sizeInSeconds;
        PodcastEpisodeItemKt.EpisodeItemPlayedText(this.title, this.wasPlayed, subtitleText, seconds, composer, flags);
        return Unit.INSTANCE;
    }
}
