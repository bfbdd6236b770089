/*
 * Drives the settings screen against the host's server. It covers login and logout with the Plus
 * icon and session cookie, token refresh and its loss, a login started from the podcast tab, and
 * the breaking-news switch with its FCM topic operations. Users come from users.json in the host
 * data, and plusUser is the first user with any access entry. Before each test the host serves its
 * access names; after each test the server stops and the host restarts, so sessions do not carry
 * over. With no Play services, FCM's queued topic task is answered by reflection.
 */
package dk.eb.android.app.settings

import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import dk.eb.android.app.Host
import dk.eb.android.app.HostTestRunner
import dk.eb.android.app.R
import dk.eb.android.app.core.firebase.NotificationSettings
import dk.eb.android.app.news.NewsActivity
import dk.eb.android.app.web.WebViewFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.concurrent.thread

@RunWith(HostTestRunner::class)
class SettingsLoginTest {
    private val users = JsonParser.parseString(File(Host.data.toFile(), "users.json").readText()).asJsonArray.map { it.asJsonObject }
    /**
     * The first user whose access array is non-empty.
     */
    private val plusUser = users.first { it["access"].asJsonArray.size() > 0 }

    @Before
    fun serveSubscribers() = Host.serveAppAccessNames()

    @After
    fun serveData() {
        Host.server.stop()
        Host.restart()
    }

    private fun settings(): NewsActivity {
        val activity = Host.start()
        activity.binding.navigationToolbar.menu.performIdentifierAction(R.id.settings_overview, 0)
        Host.settle(500)
        // Asserts the toolbar action really navigated, so later checks read the settings views.
        assertEquals(R.id.settings_overview, activity.navController.currentDestination!!.id)
        return activity
    }

    /**
     * !! throws when the id is not in the current layout.
     */
    private fun <T : View> NewsActivity.view(id: Int): T = findViewById<T>(id)!!

    private fun loggedIn(activity: NewsActivity) = activity.view<TextView>(R.id.logged_in_user).text.toString()

    /**
     * getCookie gives every cookie for the URL as one "name=value" string, so tests compare the
     * whole string.
     */
    private fun cookie() = CookieManager.getInstance().getCookie("https://${WebViewFragment.allowedHosts.last()}/")

    @Test
    fun settingsShowsTheSignedInUserWithPlusAndTheCookieAfterAFailedLoginAndLogoutReturnsToNotLoggedIn() {
        Host.installBrowser()
        val activity = settings()
        assertEquals(activity.getString(R.string.user_not_logged_in), loggedIn(activity))
        assertEquals(activity.getString(R.string.user_profile_login_button), activity.view<Button>(R.id.user_profile_login_button).text.toString())
        assertEquals(View.GONE, activity.view<View>(R.id.plus_subscription_icon).visibility)

        activity.view<Button>(R.id.user_profile_login_button).performClick()
        // A username the server does not know, so this login is refused.
        Host.browser(activity, "nobody.here")
        Host.settle { activity.getString(R.string.login_generic_error_title) in Host.texts(activity) }
        assertTrue(activity.getString(R.string.login_generic_error_description) in Host.texts(activity))
        assertEquals(activity.getString(R.string.user_not_logged_in), loggedIn(activity))

        Host.login(activity, plusUser["username"].asString)
        assertEquals(plusUser["name"].asString, loggedIn(activity))
        assertEquals(activity.getColor(R.color.login_text_logged_in), activity.view<TextView>(R.id.logged_in_user).currentTextColor)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.plus_subscription_icon).visibility)
        assertEquals(activity.getString(R.string.user_profile_logout_button), activity.view<Button>(R.id.user_profile_login_button).text.toString())
        // An exact match means the session's access token in eb_a is the host's only cookie.
        assertEquals("eb_a=" + Host.component().sessionManagerProvider.get().getSessionState().authState.accessToken, cookie())

        activity.view<Button>(R.id.user_profile_login_button).performClick()
        Host.browser(activity)
        Host.settle { loggedIn(activity) == activity.getString(R.string.user_not_logged_in) }
        assertEquals(activity.getString(R.string.user_not_logged_in), loggedIn(activity))
        assertEquals(View.GONE, activity.view<View>(R.id.plus_subscription_icon).visibility)
        // After logout the cookie is rewritten with the text null rather than removed.
        assertEquals("eb_a=null", cookie())
    }

    @Test
    fun aUserWithoutSubscriptionIsShownWithoutPlusAndAFailedTokenRefreshLeadsBackToTheNewsOverview() {
        Host.installBrowser()
        val activity = settings()
        val user = users.first { it["access"].asJsonArray.size() == 0 }
        Host.login(activity, user["username"].asString)
        assertEquals(user["name"].asString, loggedIn(activity))
        assertEquals(View.GONE, activity.view<View>(R.id.plus_subscription_icon).visibility)

        val authProvider = Host.component().authProviderProvider.get()
        // refreshToken suspends, so it runs on another thread while settle drives the main looper.
        // The sentinel "pending" is kept apart from null, so a null result is seen as an answer.
        fun refresh(): String? {
            var token: String? = "pending"
            thread { token = runBlocking { authProvider.refreshToken() } }
            Host.settle(5000) { token != "pending" }
            return token
        }
        val before = authProvider.getAccessToken()
        val refreshed = refresh()
        assertNotNull(refreshed)
        // A successful refresh must give a new access token.
        assertFalse(refreshed == before)
        assertEquals(R.id.settings_overview, activity.navController.currentDestination!!.id)

        // The sign-in service forgets its sessions: the refresh token no longer works.
        Host.server.stop()
        Host.restart()
        // Once the server restarts, the old refresh token is refused and refresh returns null.
        assertNull(refresh())
        Host.settle(500)
        // Losing the session sends the app from settings back to the news overview.
        assertEquals(R.id.news_overview, activity.navController.currentDestination!!.id)
    }

    @Test
    fun aLoginFromThePodcastTabWithSettingsBehindItShowsInSettings() {
        Host.installBrowser()
        val activity = settings()
        activity.binding.navigationBottomBar.selectedItemId = R.id.podcast_overview
        Host.settle(500)
        // A failure in a coroutine of the main thread goes to the thread's handler, which ends the app.
        val thread = Thread.currentThread()
        // The original handler is saved and restored in finally, so later code keeps it.
        val handler = thread.uncaughtExceptionHandler
        val failures = mutableListOf<Throwable>()
        thread.setUncaughtExceptionHandler { _, e -> failures += e }
        try {
            // Starts login through the media manager's handler, not the settings button.
            activity.mediaManager.loginHandler.startLogin()
            Host.browser(activity, plusUser["username"].asString)
            Host.settle { Host.component().sessionManagerProvider.get().isAuthenticated() }
            Host.settle(300)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // Any uncaught exception during the login would show up here.
        assertEquals(listOf<Throwable>(), failures)
        activity.binding.navigationToolbar.menu.performIdentifierAction(R.id.settings_overview, 0)
        Host.settle(500)
        assertEquals(plusUser["name"].asString, loggedIn(activity))
    }

    /**
     * FCM's answer to the app's pending topic operation. This host has no Google Play services, so FCM keeps each
     * operation queued and its task pending; the host answers in its place: null for done, else the failure.
     */
    private fun fcmAnswers(operation: String, failure: Exception?) {
        val messaging = FirebaseMessaging.getInstance()
        // Reaches FCM's private topics subscriber task by reflection and waits for it to complete.
        val subscriber = FirebaseMessaging::class.java.getDeclaredMethod("getTopicsSubscriberTask").apply { isAccessible = true }.invoke(messaging) as Task<*>
        Host.settle { subscriber.isComplete }
        @Suppress("UNCHECKED_CAST")
        val pending = subscriber.result!!.javaClass.getDeclaredField("pendingOperations").apply { isAccessible = true }
            .get(subscriber.result) as MutableMap<String, ArrayDeque<TaskCompletionSource<Void?>>>
        // Keys are the operation kind and topic, as "S!" or "U!" plus the topic in the calls
        // below.
        Host.settle { pending.containsKey(operation) }
        // single requires exactly one queued task for this operation.
        val task = pending.remove(operation)!!.single()
        if (failure == null) task.setResult(null) else task.setException(failure)
        Host.settle(200)
    }

    @Test
    fun theBreakingNewsSwitchCallsFcmAndKeepsItsStateAcrossARestartAndAFailureShowsTheSnackbar() {
        val activity = settings()
        val switch = activity.view<CompoundButton>(R.id.breaking_news_switch)
        assertFalse(switch.isChecked)

        switch.performClick()
        fcmAnswers("S!" + NotificationSettings.BREAKING_NEWS_TOPIC, null)
        // A fresh start must read the switch state kept after the subscribe succeeded.
        val restarted = settings()
        assertTrue(restarted.view<CompoundButton>(R.id.breaking_news_switch).isChecked)

        restarted.view<CompoundButton>(R.id.breaking_news_switch).performClick()
        // The unsubscribe is answered with an IOException.
        fcmAnswers("U!" + NotificationSettings.BREAKING_NEWS_TOPIC, IOException("SERVICE_NOT_AVAILABLE"))
        val failure = activity.getString(R.string.update_failure) + " " + activity.getString(R.string.breaking_news_title)
        // The snackbar text is the failure prefix, a space, then the setting's title.
        Host.settle { Host.texts(restarted).any { it.contains(failure) } }
        assertTrue(Host.texts(restarted).toString(), Host.texts(restarted).any { it.contains(failure) })
        // After the failed unsubscribe, the switch is still on after another fresh start.
        assertTrue(settings().view<CompoundButton>(R.id.breaking_news_switch).isChecked)
    }
}
