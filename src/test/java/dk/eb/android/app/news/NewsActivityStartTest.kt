/*
 * Tests how the launcher activity starts and routes between screens, under HostTestRunner. Each
 * start goes through Host.start, which brings the replacement server up, puts the device on Wi-Fi
 * and settles the main looper before the assertions run. The tests cover the consent banner, tab
 * and toolbar navigation, a push intent, a forced update driven by remote config defaults, and the
 * queue that shows alerts one at a time.
 */
package dk.eb.android.app.news

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.webkit.WebView
import android.widget.TextView
import dk.eb.android.app.Host
import dk.eb.android.app.HostTestRunner
import dk.eb.android.app.R
import dk.eb.android.app.core.firebase.FirebaseUtils
import dk.eb.android.app.podcast.overview.PodcastOverviewFragment
import dk.eb.android.app.settings.SettingsOverviewFragment
import dk.eb.android.app.web.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(HostTestRunner::class)
class NewsActivityStartTest {
    private fun start(intent: Intent? = null): NewsActivity = Host.start(intent)

    @Test
    fun firstStartShowsTheNewsTabWithTheConsentBannerAndAcceptingIsKept() {
        val activity = start()

        assertEquals(R.id.news_overview, activity.binding.navigationBottomBar.selectedItemId)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is NewsOverviewFragment)
        // The banner is taken as the latest dialog shown, so this relies on no other dialog
        // opening during start.
        val banner = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(banner.isShowing)

        banner.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // settle(0) runs the main looper for exactly one round, because the do-while body runs
        // once before the time check.
        Host.settle(0)
        assertFalse(banner.isShowing)

        // A second activity starts in the same process, and its latest dialog must not be showing,
        // so the acceptance has to persist.
        start()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun tabsAndToolbarSwitchScreens() {
        val activity = start()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host)!!

        activity.binding.navigationBottomBar.selectedItemId = R.id.podcast_overview
        Host.settle(0)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is PodcastOverviewFragment)
        assertEquals(activity.getColor(R.color.toolbar_navigation_background_podcast), (activity.binding.appbarLayout.background as ColorDrawable).color)

        activity.binding.navigationToolbar.menu.performIdentifierAction(R.id.settings_overview, 0)
        Host.settle(0)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingsOverviewFragment)
        // The settings screen keeps the news toolbar colour even though it was reached from the
        // podcast tab, and it hides its own toolbar entry.
        assertEquals(activity.getColor(R.color.toolbar_navigation_background_news), (activity.binding.appbarLayout.background as ColorDrawable).color)
        assertFalse(activity.binding.navigationToolbar.menu.findItem(R.id.settings_overview).isVisible)

        activity.binding.navigationBottomBar.selectedItemId = R.id.news_overview
        Host.settle(0)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is NewsOverviewFragment)
    }

    @Test
    fun pushWithAnArticleIdOpensThatArticlesWebView() {
        val activity = start(Intent().putExtra("articleId", "10234"))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as WebViewFragment
        val webView = fragment.requireView().findViewById<WebView>(R.id.web_view_container)
        // A bare articleId extra, with no action, is enough to open the article; the expected URL
        // has the ref, os and client query parameters added to the article address.
        assertEquals("https://news.example/a/10234?ref=app-push&os=android&client=app", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun remoteConfigAskingForANewerVersionShowsTheForcedUpdateDialog() {
        val config = FirebaseUtils.remoteConfig
        // The process's own start sets the defaults from its resources first.
        Host.settle(1000)
        // The current values are saved as strings for the finally block. The new defaults keep
        // every other key and override only the two update keys.
        val values = config.all.mapValues { it.value.asString() }
        val update = config.setDefaultsAsync(values + mapOf("android_is_update_required" to "true", "android_update_current_version" to "6.10.0"))
        // Setting defaults is asynchronous, so the test waits up to 20 s for the task before
        // reading the value back.
        Host.settle(20000) { update.isComplete }
        assertTrue(config.getBoolean("android_is_update_required"))
        try {
            val activity = start()
            val dialog = activity.alertDialog!!
            assertTrue(dialog.isShowing)
            assertFalse(shadowOf(dialog).isCancelable)

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            Host.settle(0)
            // The positive button opens the store URL taken from the saved config values, and it
            // finishes the activity.
            assertEquals(values["android_update_appstore_url"], shadowOf(activity).nextStartedActivity.dataString)
            assertTrue(activity.isFinishing)
        } finally {
            // This runs even when an assertion fails, so the values read at the start are put
            // back.
            val restore = config.setDefaultsAsync(values)
            Host.settle(20000) { restore.isComplete }
        }
    }

    @Test
    fun alertsShowOneAtATime() {
        val activity = start()
        // The consent banner from start is dismissed first, so the queued alerts are the only
        // dialogs.
        ShadowDialog.getLatestDialog().dismiss()
        activity.alertHandler.showDialog("first")
        activity.alertHandler.showSnackbar("later")
        Host.settle(0)
        val first = ShadowDialog.getLatestDialog()
        assertEquals("first", first.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))

        first.dismiss()
        Host.settle(0)
        assertEquals("later", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())

        // A new activity, as after a rotation, shows none of the alerts again.
        val again = start()
        // The alerts already handled are not replayed in the new activity or its dialogs.
        assertFalse("first" in Host.texts(again))
        assertNull(again.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))
    }
}
