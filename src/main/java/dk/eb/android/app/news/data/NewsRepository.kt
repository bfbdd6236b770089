/*
 * Runs the front-page GraphQL query through Apollo on the injected dispatcher and returns the
 * outcome wrapped in a Result.
 */
package dk.eb.android.app.news.data

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging
import dk.eb.android.app.news.FrontpageQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class NewsRepository constructor(
  private val apolloClient: ApolloClient,
  private val dispatcher: CoroutineDispatcher
) {

  companion object {
    private val logTag = NewsRepository::class.java.simpleName
  }

  suspend fun fetchArticles(): Result<ApolloResponse<FrontpageQuery.Data>> = withContext(dispatcher) {
    // Any exception thrown while building or executing the query becomes a failed Result instead
    // of propagating to the caller.
    val response = runCatching {
      val query = FrontpageQuery()
      apolloClient.query(query).execute()
    }

    // Failures are only logged here; the same Result, failed or not, is still returned.
    response.onFailure { fail ->
      Logging.log(LogLevel.DEBUG, logTag, "Unable to retrieve articles: ${fail.message}\n${fail.cause}")
    }

    return@withContext response
  }
}
