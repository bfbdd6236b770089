package dk.eb.android.app

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import dk.eb.android.app.DaggerMediaPlayerApplication_HiltComponents_SingletonC.SingletonCImpl
import dk.eb.android.app.news.NewsActivity
import dk.eb.android.app.podcast.requiresAccess
import dk.eb.android.authentication.SessionManagerImpl
import io.shortcut.lydplatformsdk.domain.programs.LydAccessRequirement
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import replacement.ReplacementServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/** The host's part of a start (what Android and this machine do around the app) for the start command and the tests. */
object Host {
    val data: Path = Paths.get(System.getProperty("start.data", "stubs/data"))
    private var running: ReplacementServer? = null

    /** The replacement server on stubs/data; the `app.server` setting points the app's outside hosts at it. */
    val server: ReplacementServer
        get() = running ?: ReplacementServer.start(data, 0).also { running = it; System.setProperty("app.server", it.url()) }

    /** After [ReplacementServer.stop]: the server again on its port, on its data or on [dataDir]. */
    fun restart(dataDir: Path = data) {
        running = ReplacementServer.start(dataDir, URI(server.url()).port)
    }

    /**
     * Serves [data] with the access names as the app spells them, read from its code so that no file here names a
     * product: subscribers hold the app's first subscription product, and a clip that asks for "Plus" asks for the
     * first access requirement that the app gates. Until the next [restart].
     */
    fun serveAppAccessNames() {
        val dir = Files.createTempDirectory("app-access")
        data.toFile().listFiles()!!.forEach { it.copyTo(dir.resolve(it.name).toFile()) }
        val users = JsonParser.parseString(dir.resolve("users.json").toFile().readText()).asJsonArray.map { it.asJsonObject }
        val products = JsonArray().apply { add(SessionManagerImpl.subscriptionProductNames.first()) }
        users.forEach { if (it["access"].asJsonArray.size() > 0) it.add("access", products) }
        dir.resolve("users.json").toFile().writeText(users.toString())
        val gated = LydAccessRequirement.entries.first { it.requiresAccess() }.alias
        dir.resolve("programs.json").toFile().run { writeText(readText().replace("\"accessRequirement\": \"Plus\"", "\"accessRequirement\": \"$gated\"")) }
        server.stop()
        restart(dir)
    }

    /** The launcher activity as the launcher starts it, with the server up and the device on Wi-Fi. */
    fun start(intent: Intent? = null): NewsActivity {
        server
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
        val launch = intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(NewsActivity::class.java, launch.setClass(RuntimeEnvironment.getApplication(), NewsActivity::class.java)).setup().get()
        settle()
        return activity
    }

    /** The running app's Dagger component, as the app joins its parts. */
    fun component() = (RuntimeEnvironment.getApplication() as MediaPlayerApplication).generatedComponent() as SingletonCImpl

    /** One of the latest clips, once the programs manager has them from the server. */
    fun latestClip(id: String): LydClip {
        val programs = component().programsManagerProvider.get()
        settle { programs.state.value.latestClips.isNotEmpty() }
        return programs.state.value.latestClips.first { it.id == id }
    }

    /**
     * Runs the main looper while background work (network, disk) finishes, until [done] or the time is up; with
     * [stepMs], the device clock also moves on that much each round (for work timed on it, as the media player's).
     */
    fun settle(timeoutMs: Long = 3000, stepMs: Long = 0, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** The device's browser, which AppAuth looks for among the installed packages. */
    fun installBrowser() {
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
    fun browser(activity: NewsActivity, username: String? = null) {
        var launched: Intent? = null
        settle { generateSequence { shadowOf(activity).nextStartedActivityForResult }.lastOrNull { it.requestCode >= 0 }?.also { launched = it.intent } != null }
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

    /** On the settings screen: its login button, then the browser step as [username], until the user shows. */
    fun login(activity: NewsActivity, username: String) {
        activity.findViewById<Button>(R.id.user_profile_login_button)!!.performClick()
        browser(activity, username)
        settle { activity.findViewById<TextView>(R.id.logged_in_user)!!.text.toString() != activity.getString(R.string.user_not_logged_in) }
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The texts a person sees: each shown TextView of the activity, then of each open dialog. */
    fun texts(activity: NewsActivity): List<String> =
        (listOf(activity.window.decorView) + dialogs().map { it.window!!.decorView }).flatMap { texts(it) }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws the activity's window with its open dialogs on top, as the screen shows them, into a PNG. */
    fun screenshot(activity: NewsActivity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (dialog in dialogs()) {
            val view = dialog.window!!.decorView
            canvas.drawARGB(128, 0, 0, 0)
            canvas.save()
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
