/*
 * Tests the news front page against the server's articles.json, which the tests also read for the
 * expected titles, sections and URLs. The helpers reach the overview, its rows and the web view
 * through the nav host's primary fragment. follow feeds a synthetic main-frame link tap to the web
 * view's client. The tests cover row order and styling, link routing by host, failure and recovery
 * of a refresh, reloading after network loss, and keeping the scroll position.
 */
package dk.eb.android.app.news

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import dk.eb.android.app.Host
import dk.eb.android.app.HostTestRunner
import dk.eb.android.app.R
import dk.eb.android.app.databinding.ListItemArticleBindingImpl
import dk.eb.android.app.news.ui.ArticleViewHolder
import dk.eb.android.app.web.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(HostTestRunner::class)
class NewsOverviewTest {
    /**
     * The file is read from Host.data, the same directory the server serves, so the expectations
     * follow whichever data set -Dstart.data selects.
     */
    private val articles = JsonParser.parseString(File(Host.data.toFile(), "articles.json").readText()).asJsonArray.map { it.asJsonObject }

    private fun shown(activity: NewsActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    private fun overview(activity: NewsActivity) = shown(activity) as NewsOverviewFragment

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this cast
     * throws unless the row is on screen; tests scroll first when they need a far row.
     */
    private fun row(activity: NewsActivity, position: Int) =
        overview(activity).binding!!.articleRecyclerView.findViewHolderForAdapterPosition(position) as ArticleViewHolder

    /**
     * The section colour is the ColorDrawable background of the binding's mboundView1.
     */
    private fun colour(holder: ArticleViewHolder) =
        ((holder.binding as ListItemArticleBindingImpl).mboundView1.background as ColorDrawable).color

    private fun titles(activity: NewsActivity) = overview(activity).articleAdapter.items.map { it.title }

    private fun webView(activity: NewsActivity) = shown(activity).requireView().findViewById<WebView>(R.id.web_view_container)

    /**
     * Returns what shouldOverrideUrlLoading returns: true when the client takes the link away from
     * the current view, false when the web view loads it in place.
     */
    private fun follow(activity: NewsActivity, url: String): Boolean {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        return shadowOf(webView(activity)).webViewClient.shouldOverrideUrlLoading(webView(activity), request)
    }

    @Test
    fun frontPageListsTheServersArticlesInOrderWithSectionColoursAndPlusMark() {
        val activity = Host.start()
        val context = activity

        // The titles must match the server's order exactly, with no extra rows.
        assertEquals(articles.map { it["title"].asString }, titles(activity))
        // Rows 0 to 2 are expected to be breaking news without the Plus mark, a nyheder row
        // showing its section name, and forbrug with the Plus mark, so articles.json must keep
        // that order.
        val breaking = row(activity, 0)
        assertEquals(context.getColor(R.color.section_breaking_news), colour(breaking))
        assertEquals(View.GONE, breaking.binding.articlePlusImage.visibility)
        val second = row(activity, 1)
        assertEquals(context.getColor(R.color.section_nyheder), colour(second))
        assertEquals(articles[1]["homeSection"].asString, second.binding.sectionName.text.toString())
        val premium = row(activity, 2)
        assertEquals(context.getColor(R.color.section_forbrug), colour(premium))
        assertEquals(View.VISIBLE, premium.binding.articlePlusImage.visibility)
    }

    @Test
    fun anArticleOpensInTheWebViewAndItsLinksFollowTheHostRules() {
        val activity = Host.start()
        row(activity, 1).itemView.performClick()
        Host.settle(500)

        assertEquals(R.id.web_view, activity.navController.currentDestination!!.id)
        // The loaded URL is the article's url with ?client=app appended.
        assertEquals(articles[1]["url"].asString + "?client=app", shadowOf(webView(activity)).lastLoadedUrl)

        // Another host leaves the app.
        assertTrue(follow(activity, "https://elsewhere.example/side"))
        val external = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals("https://elsewhere.example/side", external.dataString)
        // A mail link opens the app that handles it.
        assertTrue(follow(activity, "mailto:tips@example.com"))
        assertEquals("mailto:tips@example.com", shadowOf(activity).nextStartedActivity.dataString)

        // Another article of an allowed host pushes a new web view; the same article loads in place.
        val host = WebViewFragment.allowedHosts.first()
        // The open article's own path returns false and loads in place, while a new path returns
        // true and adds one back-stack entry.
        assertFalse(follow(activity, "https://$host/nyheder/ny-svoemmehal-ved-havnen"))
        val depth = activity.navController.currentBackStack.value.size
        assertTrue(follow(activity, "https://$host/sport/maalmand-redder-point"))
        Host.settle(500)
        assertEquals(depth + 1, activity.navController.currentBackStack.value.size)
        assertEquals("https://$host/sport/maalmand-redder-point?client=app", shadowOf(webView(activity)).lastLoadedUrl)
    }

    @Test
    fun aRefreshWithTheServerStoppedShowsTheErrorRowAndTheListReturnsWithIt() {
        val activity = Host.start()
        val refresh = overview(activity).binding!!.articleOverviewSwipeRefresh
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection to simulate a pull.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener

        Host.server.stop()
        pull.onRefresh()
        // With the server down, the list is replaced by a single error row: its title is the
        // no-network description and its section name is the no-network title.
        Host.settle { titles(activity).size == 1 }
        assertEquals(listOf(activity.getString(R.string.no_available_network_description_news)), titles(activity))
        assertEquals(activity.getString(R.string.no_available_network_title), row(activity, 0).binding.sectionName.text.toString())

        // restart() brings the server back on its previous port, so the address the app already
        // uses reaches it again.
        Host.restart()
        pull.onRefresh()
        Host.settle { titles(activity).size > 1 }
        assertEquals(articles.map { it["title"].asString }, titles(activity))
    }

    @Test
    fun aWebViewShownAgainReloadsOnceWhenTheNetworkReturns() {
        val activity = Host.start()
        row(activity, 1).itemView.performClick()
        Host.settle(500)
        assertTrue(follow(activity, "https://${WebViewFragment.allowedHosts.first()}/sport/maalmand-redder-point"))
        Host.settle(500)
        activity.onBackPressedDispatcher.onBackPressed()
        Host.settle(500)

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        // Every registered network callback is told that the network was lost and later that it is
        // available again. The web view shown after going back must not reload on the loss and
        // must reload exactly once on the return.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        Host.settle(300)
        assertEquals(0, shadowOf(webView(activity)).reloadInvocations)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        Host.settle(300)
        assertEquals(1, shadowOf(webView(activity)).reloadInvocations)
    }

    private fun firstShown(activity: NewsActivity) =
        (overview(activity).binding!!.articleRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    @Test
    fun tappingTheNewsTabAgainScrollsToTheTopAndABackFromAnArticleKeepsThePlace() {
        val activity = Host.start()
        val last = articles.size - 1
        overview(activity).binding!!.articleRecyclerView.scrollToPosition(last)
        Host.settle(300)
        val place = firstShown(activity)
        // The first visible position must move off 0, or the scroll-to-top check below would pass
        // without testing anything.
        assertTrue(place > 0)

        // Selecting the news tab while it is already selected scrolls the list back to its top.
        activity.binding.navigationBottomBar.selectedItemId = R.id.news_overview
        Host.settle(300)
        assertEquals(0, firstShown(activity))

        overview(activity).binding!!.articleRecyclerView.scrollToPosition(last)
        Host.settle(300)
        row(activity, last).itemView.performClick()
        Host.settle(300)
        activity.onBackPressedDispatcher.onBackPressed()
        Host.settle(300)
        assertEquals(R.id.news_overview, activity.navController.currentDestination!!.id)
        // After opening the last article and going back, the list shows the same first visible row
        // as after the earlier scroll to the end.
        assertEquals(place, firstShown(activity))
    }
}
