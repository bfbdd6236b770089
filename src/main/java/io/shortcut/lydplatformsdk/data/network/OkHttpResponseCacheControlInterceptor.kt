/*
 * Replaces the Cache-Control header of every response with max-age=900 (15 minutes), whatever the
 * server sent. A cache that reads this header then treats the response as fresh for that long.
 */
package io.shortcut.lydplatformsdk.data.network

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

internal class OkHttpResponseCacheControlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val cacheControl = CacheControl.Builder()
            .maxAge(15, TimeUnit.MINUTES)
            .build()
            .toString()
        return chain.proceed(chain.request())
            .newBuilder()
            .header(CACHE_CONTROL_HEADER, cacheControl)
            .build()
    }

    companion object {
        private const val CACHE_CONTROL_HEADER = "Cache-Control"
    }
}
