/*
 * Retrofit endpoint that fetches the access URL for one clip and sends the caller's access token
 * in a header.
 */
package io.shortcut.lydplatformsdk.data.network

import io.shortcut.lydplatformsdk.data.programs.AccessUrlDTO
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Tag

interface AccessApi {

    @GET("v1/access/{clipId}")
    suspend fun getAccessUrl(
        @Header("X-Access-Token") accessToken: String?,
        @Path("clipId") clipId: String,
        @Tag authorization: AuthorizationType = AuthorizationType.ACCESS_TOKEN,
    ): AccessUrlDTO
}
