/*
 * Loads front-page articles through the use case and publishes them in LiveData for the UI. Each
 * fetch calls the caller's callback with true before the request and false after posting, and any
 * failure other than cancellation becomes a one-item list holding a placeholder article.
 */
package dk.eb.android.app.news.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.exception.ApolloNetworkException
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.eb.android.app.R
import dk.eb.android.app.news.FrontpageQuery
import dk.eb.android.app.news.usecase.FetchNewsArticlesUseCase
import io.shortcut.lydplatformsdk.LydContextWrapper
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ArticleViewModel @Inject constructor(
  private val useCase: FetchNewsArticlesUseCase,
  private val contextWrapper: LydContextWrapper
) : ViewModel() {

  val articles = MutableLiveData<List<FrontpageQuery.List>>(listOf())
  /**
   * Placeholder shown on failure; publishedDate is fixed when the view model is created, not when
   * the error occurs.
   */
  private val errorArticle = FrontpageQuery.List(
    id          = 1,
    title       = "Vi oplever i øjeblikket tekniske problemer\nTræk ned for at prøve igen",
    publishedDate = OffsetDateTime.now().toString(),
    url         = "",
    imageUrl    = null,
    premium     = false,
    breaking    = false,
    homeSection = "Fejl",
    topSection  = "no_network"
  )

  fun fetchArticles(callback: (isRefreshing: Boolean) -> Unit) {
    viewModelScope.launch {
      callback(true)
      Timber.d("Requesting news articles")

      // The network-error case copies the placeholder with localized title and section strings,
      // while other exceptions use it unchanged.
      val articlesList = try {
        useCase.fetchArticles()
      } catch (e: ApolloNetworkException) {
        Timber.d(e, "Failed fetching articles")
        listOf(errorArticle.copy(
          title = contextWrapper.context.getString(R.string.no_available_network_description_news),
          homeSection = contextWrapper.context.getString(R.string.no_available_network_title)
        ))
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        Timber.d(e, "Failed fetching articles")
        listOf(errorArticle)
      }
      // postValue delivers asynchronously, so callback(false) can run before observers receive the
      // new list.
      articles.postValue(articlesList)
      callback(false)
    }
  }
}
