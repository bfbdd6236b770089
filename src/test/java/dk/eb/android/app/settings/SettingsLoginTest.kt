package dk.eb.android.app.settings

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import dk.eb.android.app.DaggerMediaPlayerApplication_HiltComponents_SingletonC
import dk.eb.android.app.Host
import dk.eb.android.app.HostTestRunner
import dk.eb.android.app.MediaPlayerApplication
import dk.eb.android.app.R
import dk.eb.android.app.core.firebase.NotificationSettings
import dk.eb.android.app.news.NewsActivity
import dk.eb.android.app.web.WebViewFragment
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import kotlin.concurrent.thread

@RunWith(HostTestRunner::class)
class SettingsLoginTest {
    private val users = JsonParser.parseString(File(Host.data.toFile(), "users.json").readText()).asJsonArray.map { it.asJsonObject }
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
        assertEquals(R.id.settings_overview, activity.navController.currentDestination!!.id)
        return activity
    }

    private fun <T : View> NewsActivity.view(id: Int): T = findViewById<T>(id)!!

    private fun loggedIn(activity: NewsActivity) = activity.view<TextView>(R.id.logged_in_user).text.toString()

    /** The device's browser, which AppAuth looks for among the installed packages. */
    private fun installBrowser() {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.installPackage(PackageInfo().apply { packageName = "browser.example"; signatures = arrayOf(Signature("00")) })
        val filter = IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https") }
        val browser = ResolveInfo().apply { this.filter = filter; activityInfo = ActivityInfo().apply { packageName = "browser.example"; name = "Browser" } }
        packageManager.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE), browser)
    }

    /**
     * The browser step, as Android does it: AppAuth's activity opens the browser on the sign-in page, where the
     * person signs in as [username]; the page redirects to the app's scheme, which Android hands to the activity the
     * manifest names for it, and AppAuth's activity returns its result to the app.
     */
    private fun browser(activity: NewsActivity, username: String? = null) {
        var launched: Intent? = null
        Host.settle { generateSequence { shadowOf(activity).nextStartedActivityForResult }.lastOrNull { it.requestCode >= 0 }?.also { launched = it.intent } != null }
        val request = launched!!
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
        val page = shadowOf(management.get()).nextStartedActivity.data!!.buildUpon()
        if (username != null) page.appendQueryParameter("login_hint", username)
        val connection = URL(page.build().toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
        val receiver = activity.packageManager.resolveActivity(redirect, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val redirected = Robolectric.buildActivity(Class.forName(receiver.name) as Class<Activity>, redirect).create().get()
        management.pause().stop().newIntent(shadowOf(redirected).nextStartedActivity).restart().resume()
        shadowOf(activity).receiveResult(request, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
    }

    private fun login(activity: NewsActivity, username: String) {
        activity.view<Button>(R.id.user_profile_login_button).performClick()
        browser(activity, username)
        Host.settle { loggedIn(activity) != activity.getString(R.string.user_not_logged_in) }
    }

    private fun component() = (RuntimeEnvironment.getApplication() as MediaPlayerApplication).generatedComponent()
        as DaggerMediaPlayerApplication_HiltComponents_SingletonC.SingletonCImpl

    private fun cookie() = CookieManager.getInstance().getCookie("https://${WebViewFragment.allowedHosts.last()}/")

    @Test
    fun settingsShowsTheSignedInUserWithPlusAndTheCookieAfterAFailedLoginAndLogoutReturnsToNotLoggedIn() {
        installBrowser()
        val activity = settings()
        assertEquals(activity.getString(R.string.user_not_logged_in), loggedIn(activity))
        assertEquals(activity.getString(R.string.user_profile_login_button), activity.view<Button>(R.id.user_profile_login_button).text.toString())
        assertEquals(View.GONE, activity.view<View>(R.id.plus_subscription_icon).visibility)

        activity.view<Button>(R.id.user_profile_login_button).performClick()
        browser(activity, "nobody.here")
        Host.settle { activity.getString(R.string.login_generic_error_title) in Host.texts(activity) }
        assertTrue(activity.getString(R.string.login_generic_error_description) in Host.texts(activity))
        assertEquals(activity.getString(R.string.user_not_logged_in), loggedIn(activity))

        login(activity, plusUser["username"].asString)
        assertEquals(plusUser["name"].asString, loggedIn(activity))
        assertEquals(activity.getColor(R.color.login_text_logged_in), activity.view<TextView>(R.id.logged_in_user).currentTextColor)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.plus_subscription_icon).visibility)
        assertEquals(activity.getString(R.string.user_profile_logout_button), activity.view<Button>(R.id.user_profile_login_button).text.toString())
        assertEquals("eb_a=" + component().sessionManagerProvider.get().getSessionState().authState.accessToken, cookie())

        activity.view<Button>(R.id.user_profile_login_button).performClick()
        browser(activity)
        Host.settle { loggedIn(activity) == activity.getString(R.string.user_not_logged_in) }
        assertEquals(activity.getString(R.string.user_not_logged_in), loggedIn(activity))
        assertEquals(View.GONE, activity.view<View>(R.id.plus_subscription_icon).visibility)
        assertEquals("eb_a=null", cookie())
    }

    @Test
    fun aUserWithoutSubscriptionIsShownWithoutPlusAndAFailedTokenRefreshLeadsBackToTheNewsOverview() {
        installBrowser()
        val activity = settings()
        val user = users.first { it["access"].asJsonArray.size() == 0 }
        login(activity, user["username"].asString)
        assertEquals(user["name"].asString, loggedIn(activity))
        assertEquals(View.GONE, activity.view<View>(R.id.plus_subscription_icon).visibility)

        val authProvider = component().authProviderProvider.get()
        fun refresh(): String? {
            var token: String? = "pending"
            thread { token = runBlocking { authProvider.refreshToken() } }
            Host.settle(5000) { token != "pending" }
            return token
        }
        val before = authProvider.getAccessToken()
        val refreshed = refresh()
        assertNotNull(refreshed)
        assertFalse(refreshed == before)
        assertEquals(R.id.settings_overview, activity.navController.currentDestination!!.id)

        // The sign-in service forgets its sessions: the refresh token no longer works.
        Host.server.stop()
        Host.restart()
        assertNull(refresh())
        Host.settle(500)
        assertEquals(R.id.news_overview, activity.navController.currentDestination!!.id)
    }

    /**
     * FCM's answer to the app's pending topic operation. This host has no Google Play services, so FCM keeps each
     * operation queued and its task pending; the host answers in its place: null for done, else the failure.
     */
    private fun fcmAnswers(operation: String, failure: Exception?) {
        val messaging = FirebaseMessaging.getInstance()
        val subscriber = FirebaseMessaging::class.java.getDeclaredMethod("getTopicsSubscriberTask").apply { isAccessible = true }.invoke(messaging) as Task<*>
        Host.settle { subscriber.isComplete }
        @Suppress("UNCHECKED_CAST")
        val pending = subscriber.result!!.javaClass.getDeclaredField("pendingOperations").apply { isAccessible = true }
            .get(subscriber.result) as MutableMap<String, ArrayDeque<TaskCompletionSource<Void?>>>
        Host.settle { pending.containsKey(operation) }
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
        val restarted = settings()
        assertTrue(restarted.view<CompoundButton>(R.id.breaking_news_switch).isChecked)

        restarted.view<CompoundButton>(R.id.breaking_news_switch).performClick()
        fcmAnswers("U!" + NotificationSettings.BREAKING_NEWS_TOPIC, IOException("SERVICE_NOT_AVAILABLE"))
        val failure = activity.getString(R.string.update_failure) + " " + activity.getString(R.string.breaking_news_title)
        Host.settle { Host.texts(restarted).any { it.contains(failure) } }
        assertTrue(Host.texts(restarted).toString(), Host.texts(restarted).any { it.contains(failure) })
        assertTrue(settings().view<CompoundButton>(R.id.breaking_news_switch).isChecked)
    }
}
