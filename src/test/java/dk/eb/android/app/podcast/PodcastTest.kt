/*
 * Drives the podcast tab end to end on Robolectric against the host's server. It covers the
 * overview, season lists, episode details, playback with the mini and full player, stored
 * progress, the notification route, downloads, and play being refused to guests or offline. The
 * helpers read the Compose semantics trees under the activity's window, forcing measure and layout
 * first and flattening each tree depth first. As a result, texts and shows see text and content
 * descriptions in tree order. Clicks invoke a node's OnClick action directly, and Host.settle then
 * lets the app work until a given condition holds. Page views are checked twice: once as the
 * server received them and once as the Gemius SDK recorded them.
 */
package dk.eb.android.app.podcast

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import com.gemius.sdk.audience.BaseEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.gson.JsonParser
import dk.eb.android.app.Host
import dk.eb.android.app.HostTestRunner
import dk.eb.android.app.R
import dk.eb.android.app.core.firebase.data.EndpointResolver
import dk.eb.android.app.core.module.GraphqlClientModule
import dk.eb.android.app.podcast.data.PlaybackProgressRepository
import dk.eb.android.app.news.NewsActivity
import dk.eb.android.app.podcast.episode.EpisodeDetailsFragment
import dk.eb.android.app.podcast.season.PodcastSeasonsFragment
import dk.eb.android.app.podcast.utils.PlayerBottomSheetFragment
import io.shortcut.lydplatformsdk.domain.downloads.LydDownloadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import android.widget.TextView
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A tall screen keeps more rows of lazy lists composed, so entries further down are in the
 * semantics tree.
 */
@RunWith(HostTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PodcastTest {

    /** The Compose nodes on screen, laid out first (under Robolectric nothing draws, and Compose lays out when it draws). */
    private fun nodes(activity: NewsActivity): List<SemanticsNode> {
        // Walks the view tree for every Compose root, including roots nested in ViewGroups; a
        // root's own children are not searched further.
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Parent before children, so list order follows the tree; the index-based helpers below
        // rely on this order.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Hidden roots are skipped, so a fragment left behind in the back stack adds no texts.
        // measureAndLayoutForTest is reached by reflection through RootForTest.
        return roots(activity.window.decorView).filter { it.view.isShown }.flatMap {
            RootForTest::class.java.getMethod("measureAndLayoutForTest").invoke(it)
            all(it.semanticsOwner.rootSemanticsNode)
        }
    }

    /**
     * A node with neither text nor content description yields an empty list.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts(activity: NewsActivity) = nodes(activity).flatMap { texts(it) }

    /**
     * A substring test, so "Bænken" also matches any longer text that contains it.
     */
    private fun shows(activity: NewsActivity, text: String) = texts(activity).any { text in it }

    /** Clicks the clickable node whose texts hold [text] ([exact]: a text equal to it), then lets the app work. */
    private fun click(activity: NewsActivity, text: String, exact: Boolean = false, done: () -> Boolean = { false }) {
        // first throws if no clickable node matches, which ends the test at the click itself.
        val node = nodes(activity).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && texts(node).any { if (exact) it == text else text in it }
        }
        // With the default done, which never holds, Host.settle alone decides when settling ends.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Host.settle(done = done)
    }

    /** Clicks the first clickable node after the one showing [text] (a picture under its heading). */
    private fun clickAfter(activity: NewsActivity, text: String, done: () -> Boolean) {
        val nodes = nodes(activity)
        // drop keeps the heading node itself, so a clickable heading would be picked. If the text
        // is absent, indexOfFirst gives -1 and drop(-1) throws.
        val node = nodes.drop(nodes.indexOfFirst { text in texts(it) }).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Host.settle(done = done)
    }

    /**
     * The nav host's primary navigation fragment is the destination on screen; !! throws if the
     * nav host is missing.
     */
    private fun shown(activity: NewsActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host)!!.childFragmentManager.primaryNavigationFragment

    /** The podcast tab, once the server's programs are on screen. */
    private fun podcastTab(activity: NewsActivity) {
        // Selecting the item navigates as a tap would; "Bænken" is a program from the server's
        // data, so seeing it means the list loaded.
        activity.binding.navigationBottomBar.selectedItemId = R.id.podcast_overview
        Host.settle { shows(activity, "Bænken") }
    }

    /** The remote config's highlighted podcast, beside the app's other defaults. */
    private fun highlight(programId: String) {
        val config = FirebaseRemoteConfig.getInstance()
        // The process's own start sets the defaults from its resources first.
        Host.settle(1000)
        // The map plus the pair adds or replaces one key. The other defaults are re-read from the
        // same XML because setDefaultsAsync replaces the whole default set.
        config.setDefaultsAsync(DefaultsXmlParser.getDefaultsFromXml(RuntimeEnvironment.getApplication(), R.xml.remote_config_defaults) + ("highlighted_podcast" to programId))
        // Waits until the new default is what getString returns.
        Host.settle { config.getString("highlighted_podcast") == programId }
    }

    /**
     * Answers the latest dialog on screen with its positive or negative button.
     */
    private fun consent(activity: NewsActivity, accept: Boolean) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(if (accept) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        Host.settle(0)
    }

    /**
     * Keeps only "at" names starting with "podcast", in the order the server lists them.
     */
    private fun pageViews() = Host.server.trackingEvents().map { it.asJsonObject["at"].asString }.filter { it.startsWith("podcast") }

    /**
     * Locks the SDK's shared list while copying it; events without an AppPageView extra are
     * dropped.
     */
    private fun gemiusPageViews() = synchronized(BaseEvent.SENT_EVENTS) { BaseEvent.SENT_EVENTS.mapNotNull { it.extraParameters["AppPageView"] } }

    @Test
    fun overviewShowsLatestSectionsAndHighlightAProgramOpensItsSeasonsWhoseTabsChangeTheListAndAnEpisodeItsDetailsEachTrackedWithConsent() {
        // The highlight is set before the app starts, so the overview shows it on its first load.
        highlight("prg-sagen")
        val activity = Host.start()
        podcastTab(activity)
        Host.settle { shows(activity, "Udvalgt") }

        val overview = texts(activity)
        // In tree order, each latest entry gives its episode label and then its title, so four
        // texts cover two entries.
        val latest = overview.indexOf("Nyeste episoder")
        assertEquals(listOf("Episode 41", "Storm og aflyste færger", "Episode 12", "Målmandens aften"), overview.subList(latest + 1, latest + 5))
        for (section in listOf("Alle podcasts", "Dokumentar", "Krimi", "Nyheder", "Sport")) assertTrue(section, section in overview)
        assertTrue(overview.containsAll(listOf("Udvalgt", "Sagen genåbnet · sæson 2, episode 3", "En journalist graver i en uopklaret sag fra 1990'erne, afsnit for afsnit.")))
        // The consent banner is still open: no page view leaves the app.
        assertEquals(emptyList<String>(), pageViews())
        assertFalse("podcast-main-page" in gemiusPageViews())

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The banner is accepted before this click, so this and later page views are sent.
        click(activity, "Bænken") { shows(activity, "Målmandens aften") }
        assertTrue(shown(activity) is PodcastSeasonsFragment)
        assertTrue(texts(activity).containsAll(listOf("Bænken", "1 sæson", "2 episoder", "1 bonusepisode", "Episode 12 - 15. Dec 2026", "Bonus - 11. Dec 2026")))

        activity.onBackPressedDispatcher.onBackPressed()
        Host.settle { shows(activity, "Udvalgt") }
        // The highlighted program's picture lies under the "Udvalgt" heading; "Nye spor" is an
        // episode of the season its list opens on.
        clickAfter(activity, "Udvalgt") { shows(activity, "Nye spor") }
        assertFalse(shows(activity, "Natten ved søen"))
        // exact picks the season tab labelled "1" rather than any text containing 1, such as
        // "Episode 12".
        click(activity, "1", exact = true) { shows(activity, "Natten ved søen") }
        assertFalse(shows(activity, "Nye spor"))
        assertTrue(shows(activity, "Trailer - 01. Sep 2026"))

        click(activity, "Natten ved søen") { shown(activity) is EpisodeDetailsFragment && shows(activity, "Hvad skete der den aften i 1994?") }
        assertTrue(texts(activity).containsAll(listOf("Episode 1 · 38:30", "Natten ved søen", "Afspil")))
        // The toolbar title is the episode's label, not its title.
        assertEquals("Episode 1", activity.binding.navigationToolbar.title)

        Host.settle { pageViews().size >= 4 }
        // The overview's first view is missing because consent was pending then. The list reads:
        // Bænken's seasons, the overview after back, the highlighted program's seasons, then the
        // episode's details.
        assertEquals(listOf("podcast-series-overview", "podcast-main-page", "podcast-series-overview", "podcast-episode-details"), pageViews())
        // Both channels must hold the same sequence of podcast views.
        assertEquals(pageViews(), gemiusPageViews().filter { it.startsWith("podcast") })
    }

    private fun playing(activity: NewsActivity) = activity.mediaManager.playerState.value.playbackState

    @Test
    fun playStartsPlaybackWithTheMiniPlayerWhichPausesAndOpensTheFullPlayer() {
        val activity = Host.start()
        podcastTab(activity)
        click(activity, "Bænken") { shows(activity, "2 episoder") }

        // The sample audio is a few seconds long (and under Robolectric plays at once), then the queue goes on.
        val played = CopyOnWriteArrayList<String>()
        // Unconfined collection runs as states are emitted, so a clip that finishes before
        // settling ends is still recorded.
        val watch = activity.mediaManager.playerState.onEach { if (it.playbackState.isPlaying) played += it.playbackState.mediaId!! }
            .launchIn(CoroutineScope(Dispatchers.Unconfined))
        click(activity, "Afspil eller pause") { played.isNotEmpty() }
        watch.cancel()
        // in is a substring test on the first playing media id.
        assertTrue("clp-3001" in played.first())
        val mini = activity.findViewById<View>(R.id.mini_player_control)!!
        assertTrue(mini.isShown)
        assertTrue(mini.findViewById<TextView>(R.id.podcast_player_title)!!.text.isNotBlank())
        // The mini player's own play/pause button pauses playback.
        mini.findViewById<View>(R.id.exo_play_pause)!!.performClick()
        Host.settle { !playing(activity).isPlaying }
        assertFalse(playing(activity).isPlaying)
        // Once paused, the mini player shows its close button.
        assertTrue(mini.findViewById<View>(R.id.podcast_player_close)!!.isShown)

        mini.performClick()
        Host.settle { activity.supportFragmentManager.findFragmentByTag(PlayerBottomSheetFragment.TAG)?.isResumed == true }
        val sheet = activity.supportFragmentManager.findFragmentByTag(PlayerBottomSheetFragment.TAG) as PlayerBottomSheetFragment
        assertTrue(sheet.dialog!!.isShowing)
        // The sheet shows the clip the mini player shows.
        val title = mini.findViewById<TextView>(R.id.podcast_player_title)!!.text.toString()
        // The title appears at least twice: once in the mini player and once in the sheet.
        assertTrue(Host.texts(activity).count { it == title } >= 2)
        // It names the clip's season (the series has one) and episode.
        val episode = playing(activity).trackNumber!!
        assertTrue(Host.texts(activity).toString(), activity.getString(R.string.podcast_season_and_episode_number, 1, episode) in Host.texts(activity))
    }

    /** The fraction the first progress bar after the node showing [text] shows. */
    private fun progressAfter(activity: NewsActivity, text: String): Float? {
        val nodes = nodes(activity)
        val from = nodes.indexOfFirst { text in texts(it) }
        // Returns null when the text is absent or no node after it has a progress bar.
        return if (from < 0) null else nodes.drop(from).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }?.current
    }

    /**
     * Returns the first event of that name for the subject, with timeElapsed parsed out of its
     * metadata JSON string; null if there is none.
     */
    private fun timeElapsed(subject: String, event: String) = Host.server.userEvents(subject).firstOrNull { it["event"].asString == event }
        ?.let { JsonParser.parseString(it["metadata"].asString).asJsonObject["timeElapsed"].asDouble }

    @Test
    fun progressTheServerHoldsForTheSignedInUserShowsOnAFreshStartAndListeningSendsItsProgressAndLeavesTheClipInContinueListening() {
        // The first user listed in users.json.
        val user = JsonParser.parseString(File(Host.data.toFile(), "users.json").readText()).asJsonArray.first().asJsonObject
        // Another device of this user's left an episode at 600 s of its 1765 s.
        Host.server
        // A separate repository with its own Apollo client writes straight to the progress
        // endpoint, as the other device.
        val otherDevice = PlaybackProgressRepository(GraphqlClientModule.buildApolloClient(EndpointResolver.playbackProgressEndpoint.value), Dispatchers.IO)
        runBlocking { otherDevice.updateProgress(user["id"].asString, "podcast_baenken_vinterpausen", "{\"timeElapsed\":600.0}") }

        Host.installBrowser()
        val activity = Host.start()
        // Opens settings, where Host.login signs in.
        activity.binding.navigationToolbar.menu.performIdentifierAction(R.id.settings_overview, 0)
        Host.settle(500)
        Host.login(activity, user["username"].asString)
        podcastTab(activity)
        click(activity, "Bænken") { shows(activity, "2 episoder") }
        // The series' progress is fetched beside its clips; the list reads it when it is built, so it shows from the
        // next visit on if the clips came first.
        Host.settle(10_000) { activity.mediaManager.playerState.value.clipsProgressState.clipsProgress["vinterpausen"] != null }
        activity.onBackPressedDispatcher.onBackPressed()
        Host.settle { shows(activity, "Nyeste episoder") }
        // This second visit builds the list with the progress already in the state.
        click(activity, "Bænken") { shows(activity, "2 episoder") }
        // 600 / 1765.3 ≈ 0.340, checked to within 0.001.
        assertEquals(600 / 1765.3f, progressAfter(activity, "Før vinterpausen")!!, 0.001f)
        // The other episode has no progress yet, so its bar reads exactly 0.
        assertEquals(0f, progressAfter(activity, "Målmandens aften")!!, 0f)

        // The first play control on the list starts the clip whose progress event is checked
        // below.
        click(activity, "Afspil eller pause") { playing(activity).isPlaying }
        // Listening a while, on the device clock.
        Host.settle(10_000) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); activity.mediaManager.playerState.value.playerProgress.current >= 2 }
        activity.findViewById<View>(R.id.mini_player_control)!!.findViewById<View>(R.id.exo_play_pause)!!.performClick()
        // After the pause, waits for a positive timeElapsed in the server's events for this clip.
        Host.settle(5000) { (timeElapsed(user["id"].asString, "podcast_baenken_maalmandens-aften") ?: 0.0) > 0.0 }
        assertTrue(Host.server.userEvents(user["id"].asString).toString(), timeElapsed(user["id"].asString, "podcast_baenken_maalmandens-aften")!! > 0.0)

        activity.onBackPressedDispatcher.onBackPressed()
        Host.settle { shows(activity, "Fortsæt med at lytte") }
        val overview = texts(activity)
        // Searches only after the heading, so the clip must be listed under "Fortsæt med at
        // lytte".
        assertTrue(overview.toString(), "Målmandens aften" in overview.drop(overview.indexOf("Fortsæt med at lytte")))
        // Stopping the server and restarting the host drop the progress and session this test left
        // on the server.
        Host.server.stop()
        Host.restart()
    }

    @Test
    fun theMediaNotificationsTapOpensThePlayingEpisodesDetails() {
        val activity = Host.start()
        podcastTab(activity)
        click(activity, "Bænken") { shows(activity, "2 episoder") }
        click(activity, "Afspil eller pause") { playing(activity).isPlaying }
        val mini = activity.findViewById<View>(R.id.mini_player_control)!!
        mini.findViewById<View>(R.id.exo_play_pause)!!.performClick()
        Host.settle { !playing(activity).isPlaying }
        val title = mini.findViewById<TextView>(R.id.podcast_player_title)!!.text.toString()
        // Moving to the news tab means the intent must bring the podcast details back.
        activity.binding.navigationBottomBar.selectedItemId = R.id.news_overview
        Host.settle(500)

        // Delivers the notification route's view intent to the running activity through
        // onNewIntent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
            Intent(Intent.ACTION_VIEW, Uri.parse("null://notifications/program/episode")).setPackage(activity.packageName))
        Host.settle { shown(activity) is EpisodeDetailsFragment && shows(activity, "Afspil") }
        assertTrue(shown(activity) is EpisodeDetailsFragment)
        // The details must be those of the paused clip, whose title was read from the mini player.
        assertTrue(texts(activity).toString(), title in texts(activity))
    }

    private fun download(activity: NewsActivity, clipId: String) =
        activity.mediaManager.lydProgramsManager.state.value.downloads.entries.firstOrNull { clipId in it.key }?.value

    @Test
    fun aDownloadCompletesAndShowsAsDownloadedThenIsRemoved() {
        val activity = Host.start()
        podcastTab(activity)
        click(activity, "Bænken") { shows(activity, "2 episoder") }

        // The first "Hent episode" control belongs to clp-3001.
        click(activity, "Hent episode") { download(activity, "clp-3001") == LydDownloadState.DOWNLOADED }
        // The download service's work is timed on the device clock.
        Host.settle(10_000, 50) { download(activity, "clp-3001") == LydDownloadState.DOWNLOADED }
        assertEquals(LydDownloadState.DOWNLOADED, download(activity, "clp-3001"))
        // The other clip has no download entry at all.
        assertEquals(null, download(activity, "clp-3002"))

        // The same control on a downloaded clip removes it.
        click(activity, "Hent episode") { download(activity, "clp-3001") != LydDownloadState.DOWNLOADED }
        // Removal may drop the entry or leave it as NONE.
        Host.settle(10_000, 50) { download(activity, "clp-3001") in listOf(null, LydDownloadState.NONE) }
        assertTrue(download(activity, "clp-3001") in listOf(null, LydDownloadState.NONE))
    }

    @Test
    fun playIsRefusedWithTheLoginDialogForAGatedClipToAGuestAndWithTheNoNetworkSnackbarOffline() {
        Host.serveAppAccessNames()
        val activity = Host.start()
        podcastTab(activity)
        // "Sagen genåbnet" is the program whose clips are gated.
        click(activity, "Sagen genåbnet") { shows(activity, "Nye spor") }

        click(activity, "Afspil eller pause") { ShadowDialog.getLatestDialog()?.isShowing == true && "Log ind" in Host.texts(activity) }
        assertTrue("Denne episode kræver et abonnement. Log ind, hvis du allerede har et." in Host.texts(activity))
        assertFalse(playing(activity).isPlaying)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // Going offline: the network's capabilities are emptied and each registered callback hears
        // it is lost, while the network object stays.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        // Switches to season 1 to reach a clip before trying to play offline.
        click(activity, "1", exact = true) { shows(activity, "Natten ved søen") }
        // The snackbar's title and message, joined by a newline as Host.texts reads them.
        val snackbar = activity.getString(R.string.no_available_network_title) + "\n" + activity.getString(R.string.no_available_network_error_cant_perform_action)
        click(activity, "Afspil eller pause") { snackbar in Host.texts(activity) }
        assertTrue(snackbar in Host.texts(activity))
        assertFalse(playing(activity).isPlaying)
        Host.server.stop()
        Host.restart()
    }
}
