package dk.eb.android.app.podcast.overview;

import dk.eb.android.app.core.firebase.FirebaseUtils;

import io.shortcut.lydplatformsdk.domain.programs.ILydProgramsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

// Puts the program named by the "highlighted_podcast" config value into the UI state.
public final class HighlightPodcastAction implements Function0 {
    public final PodcastOverviewViewModel viewModel;

    public HighlightPodcastAction(PodcastOverviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // The key is read once. Each retry reuses it but looks the program up again in the current
        // manager state.
        String highlightedKey = FirebaseUtils.INSTANCE.getRemoteConfig().getString("highlighted_podcast");
        MutableStateFlow mutableUiState = viewModel.mutableUiState;
        // Only the fourth copy argument, the found program, is replaced. The other fields keep
        // their current values.
        PodcastOverviewViewModel.UiState value;
        // Retry until the state is swapped without a concurrent change in between
        while (!mutableUiState.compareAndSet(value = (PodcastOverviewViewModel.UiState) mutableUiState.getValue(),
                value.copy(value.getRefreshing(), value.getLatestPodcasts(), value.getSections(),
                ((ILydProgramsManager.State) viewModel.programsManager.getState().getValue()).findProgram(highlightedKey), value.getShowContinueListeningSection(), value.getLatestPlayedPodcast(), value.getCurrentlyPlayingItem()))) {}
        return Unit.INSTANCE;
    }
}
