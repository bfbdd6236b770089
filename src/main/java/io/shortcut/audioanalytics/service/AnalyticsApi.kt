/*
 * Retrofit contract for uploading playback sessions: one POST of a JSON session list with a hash
 * header, returning the raw response.
 */
package io.shortcut.audioanalytics.service

import io.shortcut.audioanalytics.model.dto.PlaybackSessionDTO
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface AnalyticsApi {
    @POST("/v1/analytics/session")
    suspend fun postSession(@Header("X-Hash") hash: String, @Body sessions: List<PlaybackSessionDTO>): Response<ResponseBody>
}
