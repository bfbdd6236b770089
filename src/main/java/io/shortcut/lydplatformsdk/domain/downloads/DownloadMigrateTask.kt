/*
 * Migrates downloads once: a few seconds after run() is called, every stored download is
 * re-queued. Each request's data is parsed back into a LydClip, and the programs manager removes
 * that clip's download and then starts it again.
 */
package io.shortcut.lydplatformsdk.domain.downloads

import android.content.SharedPreferences
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.squareup.moshi.Moshi
import io.shortcut.lydplatformsdk.data.download.DownloadHandler
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import io.shortcut.lydplatformsdk.domain.programs.LydProgramsManagerImpl
import io.shortcut.lydplatformsdk.utils.mainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(UnstableApi::class)
class DownloadMigrateTask(
    private val downloadHandler: DownloadHandler,
    private val lydProgramsManager: LydProgramsManagerImpl,
    private val prefs: SharedPreferences
) {

    private val clipAdapter by lazy {
        Moshi.Builder().build().adapter(LydClip::class.java)
    }

    fun run() {
        mainScope.launch {
            delay(4000)
            if (prefs.contains(DOWNLOADS_MIGRATION_KEY)) return@launch

            // The flag is saved before any clip is handled, so a crash or unreadable clip partway
            // through still stops the migration from running again.
            prefs.edit()
                .apply {
                    putBoolean(DOWNLOADS_MIGRATION_KEY, true)
                }.apply()

            // Only the first emitted state is used. A null state skips the migration, but the flag
            // is already set.
            downloadHandler.publicState.first()?.let { downloadState ->
                downloadState.downloads.values.forEach {
                    val clip: LydClip =
                        clipAdapter.fromJson(it.request.data.decodeToString())
                            ?: error("We can't Create a MediaItem without a LydClip")
                    lydProgramsManager.removeDownloadedClip(clip)
                    lydProgramsManager.downloadClip(clip)
                    Timber.d("Migrating: ${clip.title}")
                }
            }
        }
    }

    companion object {
        private const val DOWNLOADS_MIGRATION_KEY = "downloads-migration"
    }
}
