/*
 * Sends playback sessions to an analytics endpoint and maps the outcome to an APIResponse. The
 * constructor builds a Retrofit client for the chosen environment. sendSessions converts the
 * sessions to DTOs, signs their ids with hashSessions and posts them through AnalyticsApi. HTTP
 * status codes and thrown exceptions are both turned into APIResponse values.
 */
package io.shortcut.audioanalytics.service

import dk.eb.android.app.core.firebase.data.EndpointResolver
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.shortcut.audioanalytics.model.api.APIResponse
import io.shortcut.audioanalytics.model.api.Environment
import io.shortcut.audioanalytics.model.dto.PlaybackSessionDTO
import io.shortcut.audioanalytics.model.playback.PlaybackSession
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

internal class AnalyticsRepository(environment: Environment) {
    val api: AnalyticsApi

    init {
        val jsonConverter = Json { ignoreUnknownKeys = true }
        // The 90-second limits apply separately to connect, read and write. A connect or read
        // timeout surfaces in sendSessions as SocketTimeoutException.
        api = Retrofit.Builder()
            .client(OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(NetworkServiceApiInterceptor())
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build()
            )
            .addConverterFactory(jsonConverter.asConverterFactory("application/json".toMediaType()))
            .baseUrl(EndpointResolver.onServer(when (environment) {
                // The environment alone picks the base URL. Because this when is used as an
                // expression, it must cover every Environment value.
                Environment.PRODUCTION -> "https://audio.publisher.example/"
                Environment.TEST -> "https://test-audio.publisher.example/"
            }))
            .build()
            .create(AnalyticsApi::class.java)
    }

    /**
     * Posts all sessions in one request and reports the outcome. The key only signs the request
     * and is never sent itself.
     */
    suspend fun sendSessions(sessions: ArrayList<PlaybackSession>, key: String): APIResponse {
        try {
            var sessionsDTO = sessions.map(PlaybackSession::toDto) as ArrayList<PlaybackSessionDTO>
            val hash = hashSessions(key, sessionsDTO)
            val response = api.postSession(hash, sessionsDTO)
            // Any 2xx status counts as success, so 200 and 204 both give Success.
            if (response.raw().isSuccessful) {
                return APIResponse.Success
            } else {
                // Only 400 and 500 get their own result; a 404 or 503, for example, falls to
                // UnknownError.
                return when (response.raw().code) {
                    400 -> APIResponse.InvalidParameter
                    500 -> APIResponse.ServerError
                    else -> APIResponse.UnknownError
                }
            }
        } catch (e: Exception) {
            // SocketTimeoutException is an IOException, so it must be tested first; if the order
            // were swapped, timeouts would be reported as NoInternetError. Other failures, such as
            // serialization or hashing errors, give UnknownError.
            return when (e) {
                is SocketTimeoutException -> APIResponse.TimeoutError
                is IOException -> APIResponse.NoInternetError
                else -> APIResponse.UnknownError
            }
        }
    }

    companion object {
        /**
         * Returns the lowercase hex HMAC-SHA256 of the session ids, joined in list order with no
         * separator and keyed with the UTF-8 bytes of key. The receiver must join the ids in the
         * same order to get a match. For ids "a" and "b" the signed text is "ab", and the result
         * is always 64 characters.
         */
        fun hashSessions(key: String, sessions: ArrayList<PlaybackSessionDTO>): String {
            val array = sessions.map { it.sessionId }
            val str = array.joinToString("")
            val secret_key = SecretKeySpec(key.encodeToByteArray(), "HmacSHA256")
            val sha256_HMAC: Mac = Mac.getInstance("HmacSHA256")
            sha256_HMAC.init(secret_key)

            val hash: ByteArray = sha256_HMAC.doFinal(str.encodeToByteArray())
            val result = StringBuilder(hash.size * 2) // 2 characters for each byte
            for (byte in hash) {
                // Masking with 0xff maps a negative byte into 0..255, so -1 prints as "ff" and 10
                // as "0a" instead of a sign-extended value.
                result.append(String.format("%02x", byte.toInt() and 0xff))
            }
            return result.toString()
        }
    }
}
