package dk.eb.android.app.common.user

import dk.eb.android.authentication.ISessionManager

/**
 * Holds only the session manager and declares no members of its own.
 */
class AccessTokenRefreshCheckUseCase(private val sessionManager: ISessionManager)
