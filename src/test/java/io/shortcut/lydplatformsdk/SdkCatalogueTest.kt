/*
 * Runs the SDK end to end against the host's server. It starts the host and takes the programs
 * manager and the repositories from its component. It loads the catalogue, the latest clips and
 * one program's seasons, then checks them against the server's data. Last, it asks the access use
 * case for two stream URLs: one a guest may play, and one that raises PremiumAccountRequired.
 */
package io.shortcut.lydplatformsdk

import dk.eb.android.app.Host
import dk.eb.android.app.HostTestRunner
import io.shortcut.lydplatformsdk.domain.FetchStreamUrlUseCase
import io.shortcut.lydplatformsdk.domain.LydBaseError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostTestRunner::class)
class SdkCatalogueTest {
    @Test
    fun catalogueAndStreamAccessComeFromTheServer() {
        Host.start()
        val component = Host.component()
        val programs = component.programsManagerProvider.get()

        // The three calls run in order, and each one completes inside runBlocking before state is
        // read below.
        runBlocking {
            programs.refresh()
            programs.loadLatestClips(4)
            programs.loadProgram("prg-sagen")
        }
        val state = programs.state.value
        assertEquals(listOf("prg-morgen", "prg-sagen"), state.programs.map { it.id }.take(2))
        assertEquals(4, state.latestClips.size)
        assertEquals("clp-1001", state.latestClips.first().id)
        val seasons = state.findProgram("prg-sagen")!!.seasons!!.episodesBySeason
        assertEquals(setOf(1, 2), seasons.keys)
        // Season 1 holds both clp-2002 and clp-2001, with clp-2002 first, so the season's list is
        // not in id order.
        assertEquals("clp-2002", seasons.getValue(1).first().id)
        assertEquals("Natten ved søen", state.findClip("prg-sagen", "clp-2001", 1)!!.title)
        assertEquals("natten-ved-soeen", runBlocking { component.programsRepositoryProvider.get().fetchClip("clp-2001") }.clipSlug)

        // A guest gets the free clip's audio; the premium one needs an account.
        val access = FetchStreamUrlUseCase(component.accessRepositoryProvider.get())
        assertEquals("${Host.server.url()}/audio/clp-2001.wav", runBlocking { access.fetchStreamUrl("clp-2001") })
        // runCatching turns the expected throw into a value. The assertion message prints whatever
        // came back, which is null if nothing was thrown.
        val premium = runCatching { runBlocking { access.fetchStreamUrl("clp-2101") } }.exceptionOrNull()
        assertTrue("$premium", premium is LydBaseError.PremiumAccountRequired)
    }
}
