/*
 * Checks how MediaItemCreator turns a LydClip and a stream URI into a Media3 MediaItem, with the
 * Robolectric application as its context. One clip builder varies only the publication type, so
 * the two tests differ only in whether the clip is a full episode or a trailer.
 */
package io.shortcut.lydplatformsdk.domain.player

import android.net.Uri
import io.shortcut.lydplatformsdk.LydContextWrapper
import io.shortcut.lydplatformsdk.domain.programs.LydAccessRequirement
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import io.shortcut.lydplatformsdk.domain.programs.PublicationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import dk.eb.android.app.HostTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(HostTestRunner::class)
class MediaItemCreatorTest {
    private val creator = MediaItemCreator(LydContextWrapper(RuntimeEnvironment.getApplication()))

    private fun clip(type: PublicationType) = LydClip(
        id = "c1", title = "Første afsnit", image = "https://img.example/c1.png", episodeNumber = 3, seasonCount = 2,
        seasonNumber = 2, programId = "p1", programSlug = "sagen", programTitle = "Sagen", publishedAt = "2024-01-01T00:00:00Z",
        description = "", durationSeconds = 5400, slug = "forste", accessRequirement = LydAccessRequirement.FREE,
        publicationType = type, isPublished = true,
    )

    @Test
    fun streamedClipCarriesItsIdsArtistFromTheSdkStringAndDuration() {
        val clip = clip(PublicationType.FULL)
        val item = creator.createMediaItem(clip, Uri.parse("http://127.0.0.1/audio/c1.wav"))

        assertEquals(clip.toIdsString(), item.mediaId)
        // The artist joins the program title and the season number through an SDK string. With
        // programTitle "Sagen" and seasonNumber 2 it reads "Sagen · sæson 2".
        assertEquals("Sagen · sæson 2", item.mediaMetadata.artist.toString())
        assertEquals(3, item.mediaMetadata.trackNumber)
        // durationSeconds 5400 × 1000 gives 5,400,000 ms.
        assertEquals(5_400_000L, item.mediaMetadata.durationMs)
        // The default of true makes the assertion fail when the extra is missing, not only when it
        // is true. A clip played from a stream URI is marked as not downloaded.
        assertEquals(false, item.requestMetadata.extras!!.getBoolean("downloaded", true))
    }

    @Test
    fun onlyFullEpisodesGetATrackNumber() {
        val item = creator.createMediaItem(clip(PublicationType.TRAILER), Uri.parse("http://127.0.0.1/audio/c1.wav"))

        assertNull(item.mediaMetadata.trackNumber)
    }
}
