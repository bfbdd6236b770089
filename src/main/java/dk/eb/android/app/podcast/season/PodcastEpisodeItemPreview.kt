/*
 * Builds a sample episode row for previewing: one fixed LydClip is wrapped in a PodcastItemVm and
 * rendered by PodcastEpisodeItem with no item. The clip's publish time is the current instant, so
 * it changes on every run. The view model shows a signed-in user with no download and zero
 * progress.
 */
package dk.eb.android.app.podcast.season

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import io.shortcut.lydplatformsdk.domain.downloads.LydDownloadState
import io.shortcut.lydplatformsdk.domain.programs.LydAccessRequirement
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import io.shortcut.lydplatformsdk.domain.programs.PublicationType
import kotlinx.datetime.Clock

@Composable
private fun PodcastEpisodeItemPreview() {
    val context = LocalContext.current
    // LydClip is filled by position, so the argument order must follow its constructor;
    // Clock.System.now().toString() gives an ISO-8601 instant string.
    val clip =
        LydClip(
            "123",
            "My Episode Title",
            "https://example.com/image.jpg",
            1,
            1,
            3,
            "456",
            "program-slug",
            "Fun to hear",
            Clock.System.now().toString(),
            "This is a longer description of the podcast episode. " +
                "It can span multiple lines.",
            3600,
            "my-episode-slug",
            LydAccessRequirement.EKSTRA_BLADET_PLUS,
            PublicationType.FULL,
            true,
        )
    // remember keeps one no-op lambda across recompositions, so tapping the download control does
    // nothing and the view model input stays stable.
    val onToggleDownload: (Any?, Any?) -> Unit = remember { { _: Any?, _: Any? -> } }
    // Keyed on context, so a new context produces a new lambda rather than a stale capture.
    val getContext: () -> Context = remember(context) { { context } }
    val vm =
        PodcastSeasonsViewModel.PodcastItemVm(
            isSignedIn = true,
            downloadState = LydDownloadState.NONE,
            clip = clip,
            downloadRemoveClip = onToggleDownload,
            getContext = getContext,
            clipsProgressInSeconds = 0,
        )
    PodcastEpisodeItem(
        podcastItemVm = vm,
        item = null,
    )
}
