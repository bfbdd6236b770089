/*
 * Resolves a clip's playable audio URL by fetching an access token and passing it to the access
 * API for that clip. A 401 HTTP failure becomes a premium-account error, and any other exception
 * is rethrown unchanged.
 */
package io.shortcut.lydplatformsdk.domain

import io.shortcut.lydplatformsdk.data.network.AuthorizationType
import io.shortcut.lydplatformsdk.data.player.AccessRepository
import retrofit2.HttpException

class FetchStreamUrlUseCase(
    private val accessRepository: AccessRepository
) {
    suspend fun fetchStreamUrl(clipId: String): String {
        // Failures from both the token lookup and the API call reach this catch, so a 401 from
        // either one is mapped the same way.
        return try {
            val token = accessRepository.authProvider.getAccessToken()
            val response = accessRepository.accessApi.getAccessUrl(
                accessToken = token,
                clipId = clipId,
                authorization = AuthorizationType.ACCESS_TOKEN
            )
            response.audioUrl
        } catch (e: Exception) {
            // An unauthorized response means the clip needs a premium account
            throw if (e is HttpException && e.code() == 401) {
                LydBaseError.PremiumAccountRequired(rawError = e)
            } else {
                e
            }
        }
    }
}
