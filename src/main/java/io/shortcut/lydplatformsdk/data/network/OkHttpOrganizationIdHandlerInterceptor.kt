/*
 * Rewrites outgoing request URLs by replacing the path segment that reads orgId with the
 * configured organization id; requests without that segment pass through unchanged.
 */
package io.shortcut.lydplatformsdk.data.network

import io.shortcut.lydplatformsdk.LydApiConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Replaces the literal orgId path segment of the ProgramsApi paths with the organization id.
 */
internal class OkHttpOrganizationIdHandlerInterceptor(
    private val orgId: String = LydApiConfig().orgId,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // indexOf finds only the first match, so for the path /orgId/x/orgId only segment 0 is
        // replaced.
        val index = request.url.pathSegments.indexOf(ORG_ID_SEGMENT)
        if (index == -1) return chain.proceed(request)

        val url = request.url.newBuilder()
            .setPathSegment(index, orgId)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        private const val ORG_ID_SEGMENT = "orgId"
    }
}
