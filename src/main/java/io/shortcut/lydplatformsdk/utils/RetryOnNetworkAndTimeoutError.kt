/*
 * Runs a suspend call under a timeout and retries it with growing delays, but only on timeouts or
 * HTTP 503. The defaults variant sets three retries and 30 seconds, and every retry re-enters
 * through it.
 */
package io.shortcut.lydplatformsdk.utils

import java.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.time.withTimeout
import retrofit2.HttpException
import timber.log.Timber

@Throws
internal suspend fun <T> retryOnNetworkAndTimeoutError(
    maxRetries: Int,
    timeout: Duration,
    attempt: Int,
    fn: suspend () -> T,
): T {
    try {
        Timber.d("retrying..${attempt}")
        return withTimeout(timeout) {
            fn()
        }
    } catch (err: Throwable) {
        val nextAttempt = attempt + 1
        // Rethrows at once past maxRetries, or for any error other than a timeout or a 503, such
        // as a 404 or an IOException.
        if (nextAttempt > maxRetries || err !is TimeoutCancellationException && (err !is HttpException || err.code() != 503)) {
            throw err
        }
        // The delay doubles with each attempt: 250 ms before attempt 1, 500 ms before attempt 2
        // and 1000 ms before attempt 3.
        delay(125L shl nextAttempt)
        return retryOnNetworkAndTimeoutErrorWithDefaults(nextAttempt, fn)
    }
}

@Throws
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun <T> retryOnNetworkAndTimeoutErrorWithDefaults(
    attempt: Int = 0,
    fn: suspend () -> T,
): T {
    return retryOnNetworkAndTimeoutError(
        maxRetries = 3,
        timeout = 30.seconds.toJavaDuration(),
        attempt = attempt,
        fn = fn
    )
}
