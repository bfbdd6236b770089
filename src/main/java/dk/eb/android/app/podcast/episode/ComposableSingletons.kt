/*
 * Chooses what to draw for each download state, as a content lambda that an AnimatedContent can
 * run for its current target state; the animation between states comes from that caller.
 */
package dk.eb.android.app.podcast.episode

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import io.shortcut.lydplatform.R
import io.shortcut.lydplatformsdk.domain.downloads.LydDownloadState

/**
 * Each of the four states is matched by name, so a state added to LydDownloadState must get its
 * own branch here.
 */
val downloadStateContent: @Composable AnimatedContentScope.(targetState: LydDownloadState) -> Unit = { targetState -> when(targetState) {
        LydDownloadState.NONE -> {
            Icon(
              painter = painterResource(R.drawable.ic_download),
              contentDescription = null,
              modifier = Modifier.fillMaxSize(),
            )
          }
        LydDownloadState.IN_PROGRESS -> {
            // This spinner gets no fill modifier, so it keeps its default size instead of filling
            // the slot as the icons do.
            CircularProgressIndicator(modifier = Modifier)
          }
        LydDownloadState.DOWNLOADED -> {
            Icon(
              painter = painterResource(R.drawable.ic_download_done),
              contentDescription = null,
              modifier = Modifier.fillMaxSize(),
            )
          }
        // Failed reuses the plain download icon, so a failed download looks the same as one never
        // started.
        LydDownloadState.FAILED -> {
            Icon(
              painter = painterResource(R.drawable.ic_download),
              contentDescription = null,
              modifier = Modifier.fillMaxSize(),
            )
          }
      } }
