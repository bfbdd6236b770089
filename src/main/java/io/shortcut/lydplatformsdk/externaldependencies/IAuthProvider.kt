package io.shortcut.lydplatformsdk.externaldependencies

/**
 * Supplied by the host app; refreshToken suspends and returns an untyped result.
 */
interface IAuthProvider {

    fun isSignedIn(): Boolean

    fun isGuest(): Boolean

    fun getAccessToken(): String

    suspend fun refreshToken(): Any?

}
