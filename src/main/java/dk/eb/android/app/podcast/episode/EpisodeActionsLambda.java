/*
 * Stores the arguments of one ButtonRow call, so the Compose runtime can replay that call later
 * through invoke with a fresh composer.
 */
package dk.eb.android.app.podcast.episode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.shortcut.lydplatformsdk.domain.downloads.LydDownloadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for ButtonRow. It captures the download state, the image URL, the play-button
 * state and the three click callbacks, so Compose can re-run the row when its scope is
 * invalidated.
 */
public final class EpisodeActionsLambda implements Function2<Composer, Integer, Unit> {
    public final LydDownloadState downloadState;
    public final Function0<Unit> onDownloadClick;
    public final Function0<Unit> onProgramClick;
    public final String imageUrl;
    public final EpisodeDetailsViewModel.PlayButtonState playButtonState;
    public final Function0<Unit> onPlayClick;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The captured values go back in the order they were stored. The flag passed is always
        // updateChangedFlags(1); the changed value handed to invoke is never consulted.
        EpisodeDetailsScreenKt.ButtonRow(downloadState, onDownloadClick, onProgramClick, imageUrl, playButtonState, onPlayClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }

    /**
     * The trailing int is accepted but never stored. The other six values go into final fields, so
     * every replay sees the same captured state.
     */
    public EpisodeActionsLambda(LydDownloadState downloadState, Function0<Unit> onDownloadClick, Function0<Unit> onProgramClick, String imageUrl, EpisodeDetailsViewModel.PlayButtonState playButtonState, Function0<Unit> onPlayClick, int changed) {
        this.downloadState = downloadState;
        this.onDownloadClick = onDownloadClick;
        this.onProgramClick = onProgramClick;
        this.imageUrl = imageUrl;
        this.playButtonState = playButtonState;
        this.onPlayClick = onPlayClick;
    }
}
