/*
 * Function2 that keeps the navigation controller, one UiState snapshot and the refresh,
 * section-click and play-click callbacks. This lets Compose call PodcastOverviewList again with a
 * fresh Composer.
 */
package dk.eb.android.app.podcast.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts PodcastOverviewList when it is recomposed.
public final class PodcastOverviewScreenLambda implements Function2 {
    public final NavController $navController;

    /**
     * A fixed snapshot: a replay draws this captured state object, not whatever state exists when
     * the replay runs.
     */
    public final PodcastOverviewViewModel.UiState $uiState;

    public final Function0 $onRefresh;

    public final Function1 $onSectionClick;

    public final Function1 $onPlayClick;

    /**
     * changed is accepted but not stored.
     */
    public PodcastOverviewScreenLambda(NavController $navController, PodcastOverviewViewModel.UiState $uiState, Function0 $onRefresh, Function1 $onSectionClick, Function1 $onPlayClick, int changed) {
        this.$navController = $navController;
        this.$uiState = $uiState;
        this.$onRefresh = $onRefresh;
        this.$onSectionClick = $onSectionClick;
        this.$onPlayClick = $onPlayClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument of invoke is unused; the flags passed on are always
        // updateChangedFlags(1).
        PodcastOverviewScreenKt.PodcastOverviewList(this.$navController, this.$uiState, this.$onRefresh, this.$onSectionClick, this.$onPlayClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
