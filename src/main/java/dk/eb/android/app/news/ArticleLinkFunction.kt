/*
 * Invoking it navigates the given fragment's controller to a slide-in web view showing the tapped
 * article's URL.
 */
package dk.eb.android.app.news

import dk.eb.android.app.MainActivityNavGraphDirections

internal class ArticleLinkFunction(private val fragment: NewsOverviewFragment) : (FrontpageQuery.List) -> Unit {
    override fun invoke(article: FrontpageQuery.List) = fragment.run {
        navController.navigate(
            MainActivityNavGraphDirections.slideInWebView(article.url)
        )
    }
}
