package io.shortcut.audioanalytics.service

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the analytics API for JSON, the format the converter reads.
 */
internal class NetworkServiceApiInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
