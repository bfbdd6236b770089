/*
 * When the device reports that it is offline, this interceptor makes OkHttp answer from its cache
 * instead of the network. It also stamps every response with a header that says whether a cached
 * and/or network response was involved.
 */
package io.shortcut.lydplatformsdk.data.network

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

internal class OkHttpOfflineInterceptor(val isOnline: () -> Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The check runs on each request, so a change in connectivity takes effect on the next
        // call.
        val online = isOnline.invoke()

        // If a request is sent offline and nothing is cached, OkHttp answers 504 rather than going
        // to the network.
        val request = when {
            online -> chain.request()
            else -> chain.request().newBuilder()
                .header(CACHE_CONTROL_HEADER, CacheControl.FORCE_CACHE.toString())
                .build()
        }

        val response = chain.proceed(request)

        return response.newBuilder()
            .header(
                "Custom-tag-source",
                "from-cache=${response.cacheResponse != null}, from-network=${response.networkResponse != null}",
            )
            .build()
    }

    companion object {
        private const val CACHE_CONTROL_HEADER = "Cache-Control"
    }
}
