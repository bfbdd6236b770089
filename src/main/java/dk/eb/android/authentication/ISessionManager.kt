package dk.eb.android.authentication

import kotlinx.coroutines.flow.StateFlow
import net.openid.appauth.AuthState

/**
 * The login session: the AppAuth state and the profile read from its ID token.
 */
interface ISessionManager {
    val sessionStateFlow: StateFlow<SessionState>

    fun getSessionState(): SessionState

    fun getUserId(): String?

    fun isAuthenticated(): Boolean

    suspend fun refreshAccessToken()

    suspend fun logout()

    suspend fun login()

    /**
     * profile is null while no ID token is held.
     */
    data class SessionState(val authState: AuthState, val profile: UserProfile?)

    /**
     * From the ID token's claims: displayName "name", username "email", ssoId "sub"; activated is
     * true for a subscriber.
     */
    data class UserProfile(
        val displayName: String?,
        val username: String?,
        val ssoId: String?,
        val activated: Boolean,
    )
}
