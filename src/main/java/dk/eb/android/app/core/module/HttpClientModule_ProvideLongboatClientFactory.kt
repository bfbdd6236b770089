/*
 * A Dagger factory for a Ktor HttpClient on the Android engine, with JSON content negotiation
 * through kotlinx.serialization and a request timeout. get() delegates to the static builder, so
 * each call builds a new client instead of reusing one, and each client must be closed by whoever
 * holds it.
 */
package dk.eb.android.app.core.module

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

import kotlin.time.Duration.Companion.seconds

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class HttpClientModule_ProvideLongboatClientFactory : Factory<HttpClient> {
  override fun get(): HttpClient = provideLongboatClient()

  public companion object {
    @JvmStatic
    public fun provideLongboatClient(): HttpClient {
      // The client owns the Android engine and closes it once the client's job completes.
      return HttpClient(Android) {
        install(ContentNegotiation) {
          json()
        }
        install(HttpTimeout) {
          // 60.seconds gives 60000 ms, a limit on the whole call from sending the request to
          // receiving the full response.
          requestTimeoutMillis = 60.seconds.inWholeMilliseconds
        }
      }
    }
  }

  public object InstanceHolder
}
