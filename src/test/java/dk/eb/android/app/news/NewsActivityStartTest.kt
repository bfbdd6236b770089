package dk.eb.android.app.news

import android.app.AlertDialog
import android.content.DialogInterface
import dk.eb.android.app.Host
import dk.eb.android.app.HostTestRunner
import dk.eb.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(HostTestRunner::class)
class NewsActivityStartTest {
    private fun start(): NewsActivity = Host.start()

    @Test
    fun firstStartShowsTheNewsTabWithTheConsentBannerAndAcceptingIsKept() {
        val activity = start()

        assertEquals(R.id.news_overview, activity.binding.navigationBottomBar.selectedItemId)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is NewsOverviewFragment)
        val banner = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(banner.isShowing)

        banner.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle(0)
        assertFalse(banner.isShowing)

        start()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
