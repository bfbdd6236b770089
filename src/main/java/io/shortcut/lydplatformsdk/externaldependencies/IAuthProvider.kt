package io.shortcut.lydplatformsdk.externaldependencies

/**
 * Supplied by the host app; refreshToken suspends and returns the new access token, or null on failure.
 */
interface IAuthProvider {

    fun isSignedIn(): Boolean

    fun isGuest(): Boolean

    fun getAccessToken(): String

    suspend fun refreshToken(): String?

}
