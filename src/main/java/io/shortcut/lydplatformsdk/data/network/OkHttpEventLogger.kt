/*
 * Forwards each OkHttp logging line to the event logger. Any mode other than 0 also writes the
 * current thread name and the message to Timber.
 */
package io.shortcut.lydplatformsdk.data.network

import io.shortcut.lydplatformsdk.externaldependencies.EventLogger
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

internal class OkHttpEventLogger(
    val eventLogger: EventLogger,
    val mode: Int,
) : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        when (mode) {
            0 -> eventLogger.logEvent(message)
            else -> {
                eventLogger.logEvent(message)
                // Every line gets its own thread entry, so one logged line produces two Timber
                // entries.
                Timber.i("LP-okHttp-default-client: on thread: ${Thread.currentThread().name}")
                Timber.d(message)
            }
        }
    }
}
