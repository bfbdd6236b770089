/*
 * Function2 that stores a podcast clip, the currently playing item and the play and episode
 * actions. On invoke it calls podcastCardWithPlayer with them and the supplied Composer.
 */
package dk.eb.android.app.podcast.overview.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dk.eb.android.app.podcast.overview.PodcastOverviewViewModel;
import dk.eb.android.app.podcast.shared.CurrentlyPlayingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts podcastCardWithPlayer when it is recomposed.
public final class PodcastCardWithPlayerLambda implements Function2 {
    public final PodcastOverviewViewModel.PodcastLydClip $clip;

    /**
     * Kept as given and only forwarded; this class never reads it.
     */
    public final CurrentlyPlayingItem $currentlyPlaying;

    public final Function0 $onPlayClicked;

    public final Function0 $onEpisodeClicked;

    /**
     * changed is accepted but not stored.
     */
    public PodcastCardWithPlayerLambda(PodcastOverviewViewModel.PodcastLydClip $clip, CurrentlyPlayingItem $currentlyPlaying, Function0 $onPlayClicked, Function0 $onEpisodeClicked, int changed) {
        this.$clip = $clip;
        this.$currentlyPlaying = $currentlyPlaying;
        this.$onPlayClicked = $onPlayClicked;
        this.$onEpisodeClicked = $onEpisodeClicked;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second invoke argument is unused; updateChangedFlags(1) is always sent, and Unit is
        // returned.
        PodcastCardWithPlayerKt.podcastCardWithPlayer(this.$clip, this.$currentlyPlaying, this.$onPlayClicked, this.$onEpisodeClicked, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
