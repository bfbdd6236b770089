/*
 * On an auth challenge for a request tagged ACCESS_TOKEN, this authenticator gets a new token from
 * the auth provider and retries the request with it. A mutex lets only one thread refresh at a
 * time. Other threads poll until the mutex is released and then read the current token. Returning
 * null makes OkHttp give up and deliver the failed response.
 */
package io.shortcut.lydplatformsdk.data.network

import io.shortcut.lydplatformsdk.externaldependencies.IAuthProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

private const val ACCESS_TOKEN_HEADER = "X-Access-Token"

// Interval for polling the mutex while another request refreshes the token.
private const val TOKEN_REFRESH_POLL_TIME_MS = 150L

internal class OkHttpTokenRefreshAuthenticator(val authProvider: IAuthProvider) : Authenticator {

    private val tokenMutex: Mutex = Mutex()

    override fun authenticate(
        route: Route?,
        response: Response,
    ): Request? {
        val networkRequest = response.networkResponse?.request ?: return null
        // Requests without the tag, such as the ProgramsApi calls, are never retried.
        if (networkRequest.tag<Any>(AuthorizationType::class.java) != AuthorizationType.ACCESS_TOKEN) return null
        Timber.d("Authenticate requested for route: ${response.networkResponse?.request?.url}")
        return runBlocking {
            val refreshToken = when {
                // tryLock does not suspend. The thread that gets the lock refreshes the token and
                // unlocks in finally, even if the provider throws.
                tokenMutex.tryLock() -> {
                    try {
                        authProvider.refreshToken()
                    } finally {
                        tokenMutex.unlock()
                    }
                }
                else -> {
                    // Waits at least one interval, then keeps polling until the thread doing the
                    // refresh unlocks.
                    do {
                        delay(TOKEN_REFRESH_POLL_TIME_MS)
                    } while (tokenMutex.isLocked)
                    authProvider.getAccessToken()
                }
            }
            Timber.d("Authenticate result success: ${refreshToken != null}")
            when {
                // The retry copies the original request and only overwrites the token header.
                refreshToken != null -> response.request.newBuilder().header(ACCESS_TOKEN_HEADER, refreshToken).build()
                else -> null
            }
        }
    }
}
