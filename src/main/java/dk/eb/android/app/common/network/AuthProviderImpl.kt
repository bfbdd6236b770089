package dk.eb.android.app.common.network

import dk.eb.android.app.common.GlobalNavManager
import dk.eb.android.authentication.ISessionManager
import io.shortcut.lydplatformsdk.externaldependencies.IAuthProvider

/**
 * The session as the player SDK sees it. A failed token refresh sends the user back to the front
 * page.
 */
class AuthProviderImpl(
    private val sessionManager: ISessionManager,
    private val globalNavManager: GlobalNavManager,
) : IAuthProvider {

    override fun isSignedIn(): Boolean = sessionManager.isAuthenticated()

    override fun isGuest(): Boolean = !sessionManager.isAuthenticated()

    override fun getAccessToken(): String = sessionManager.getSessionState().authState.accessToken ?: ""

    override suspend fun refreshToken(): String? {
        val previous = sessionManager.getSessionState().authState.lastTokenResponse
        sessionManager.refreshAccessToken()
        val authState = sessionManager.getSessionState().authState
        // refreshAccessToken keeps the state when it fails, so an unchanged token response means
        // the refresh failed.
        if (authState.lastTokenResponse === previous) {
            globalNavManager.navBackToLogin()
            return null
        }
        return authState.accessToken
    }
}
