package dk.eb.android.app.common.user

import dk.eb.android.authentication.ISessionManager

/**
 * Refreshes the access token of a signed-in session once it has expired.
 */
class AccessTokenRefreshCheckUseCase(private val sessionManager: ISessionManager) {
    suspend operator fun invoke() {
        if (sessionManager.isAuthenticated() && sessionManager.getSessionState().authState.needsTokenRefresh) {
            sessionManager.refreshAccessToken()
        }
    }
}
