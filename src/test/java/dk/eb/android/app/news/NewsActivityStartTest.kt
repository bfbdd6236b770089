package dk.eb.android.app.news

import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import androidx.media3.session.MediaSessionService
import dk.eb.android.app.HostTestRunner
import dk.eb.android.app.R
import io.shortcut.lydplatformsdk.data.player.LydPlayerSessionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(HostTestRunner::class)
class NewsActivityStartTest {
    /** The host's part: Android binds the media session service that the activity's MediaController asks for. */
    private fun bindSessionService() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, LydPlayerSessionService::class.java.name)
        val service = Robolectric.buildService(LydPlayerSessionService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, LydPlayerSessionService::class.java), service.onBind(intent))
    }

    private fun start(): NewsActivity =
        Robolectric.buildActivity(NewsActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }

    @Test
    fun firstStartShowsTheNewsTabWithTheConsentBannerAndAcceptingIsKept() {
        bindSessionService()
        val activity = start()

        assertEquals(R.id.news_overview, activity.binding.navigationBottomBar.selectedItemId)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is NewsOverviewFragment)
        val banner = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(banner.isShowing)

        banner.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(banner.isShowing)

        start()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
