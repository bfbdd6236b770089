/*
 * Unwraps fetched news articles, throwing if the fetch failed or the list is null.
 */
package dk.eb.android.app.news.usecase

import dk.eb.android.app.news.data.NewsRepository

class FetchNewsArticlesUseCase(private val repository: NewsRepository) {
    suspend fun fetchArticles() = checkNotNull(repository.fetchArticles().getOrThrow().data?.list)
}
