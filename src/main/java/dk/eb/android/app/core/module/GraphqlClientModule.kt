/*
 * Builds an Apollo GraphQL client for a given server URL on top of an OkHttp client that logs
 * request and response headers through Timber at debug level. Every request made through the
 * returned client carries a fixed apiKey header.
 */
package dk.eb.android.app.core.module

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
public class GraphqlClientModule {
  public companion object {
    @JvmStatic
    public fun buildApolloClient(serverUrl: String): ApolloClient {
      var okHttpClient: OkHttpClient = OkHttpClient().newBuilder().addInterceptor(HttpLoggingInterceptor { Timber.d(it) }.apply() {
        level = HttpLoggingInterceptor.Level.HEADERS
        // Redaction only masks the apiKey value in the log output; the header itself is still
        // sent.
        redactHeader("apiKey")
      }).build()
      return ApolloClient.Builder().serverUrl(serverUrl).okHttpClient(okHttpClient).addHttpHeader("apiKey", "API_KEY_PLACEHOLDER").build()
    }
  }
}
