package dk.eb.android.authentication

import android.content.SharedPreferences
import android.webkit.CookieManager
import androidx.core.content.edit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.TokenResponse
import org.json.JSONException
import timber.log.Timber

/**
 * Holds one AuthState in a StateFlow and mirrors it to SharedPreferences under KEY_STATE, so the
 * session survives process restarts.
 */
class SessionManagerImpl(
    private val localStorage: SharedPreferences,
    private val authenticationRepository: AuthenticationRepository
) : ISessionManager {


    companion object {
        private const val KEY_STATE = "state"

        /**
         * The cookie goes on the site root in the WebView cookie store, so pages from that origin
         * loaded in a WebView send it.
         */
        internal fun updateAccessTokenCookie(accessToken: String?) {
            Timber.d("New accessToken set: ${accessToken != null}")
            CookieManager.getInstance()
                .setCookie("https://ekstrabladet.dk/", "eb_a=$accessToken")
        }

        /**
         * activated matches these strings exactly and case-sensitively against the entries of
         * the "access" claim.
         */
        val subscriptionProductNames = listOf(
            "Ekstra Bladet EPAPER",
            "Ekstra Bladet EPAPER ARCHIVE",
            "Ekstra Bladet PRINT",
            "Ekstra BladetPLUS BASIC",
            "Ekstra BladetPLUS PREMIUM",
            // Legacy naming for users that still have the name
            "UsedToBe Ekstra Bladet EPAPER",
        )
    }

    /**
     * The mutex guarding reads and writes of the stored auth state.
     */
    private val lock = ReentrantLock()

    /**
     * This placeholder is replaced in init before the constructor returns.
     */
    private val mutableState = MutableStateFlow(
        ISessionManager.SessionState(
            AuthState(),
            null
        )
    )
    private val state = mutableState.asStateFlow()

    /**
     * Stored JSON that fails to parse is dropped rather than failing construction, and
     * updateAuthState then overwrites it on disk.
     */
    init {
        val authState = lock.withLock {
            try {
                localStorage.getString(KEY_STATE, null)?.let { jsonString ->
                    AuthState.jsonDeserialize(jsonString)
                } ?: AuthState()
            } catch (e: JSONException) {
                Timber.e(e, "Failed to deserialize stored auth state - discarding")
                AuthState()
            }
        }

        // Update access token cookie
        updateAccessTokenCookie(authState.accessToken)

        // Update the full auth state and the derived session state
        updateAuthState(authState)
    }


    /**
     * Session state flow for observation.
     */
    override val sessionStateFlow: StateFlow<ISessionManager.SessionState> = state

    /**
     * Current session state.
     */
    override fun getSessionState(): ISessionManager.SessionState = mutableState.value


    override fun getUserId(): String? = getSessionState().authState.accessToken

    override fun isAuthenticated(): Boolean {
        // A recorded authorization exception blocks authentication even while a token is still
        // present; only a successful authorization or token response clears it.
        return getSessionState().authState.isAuthorized
    }


    /**
     * Failures are reported and swallowed; when the repository call throws, the session state is
     * left as it was, so callers check isAuthenticated afterwards.
     */
    override suspend fun refreshAccessToken() {
        try {
            authenticationRepository.refreshAccessToken(getSessionState().authState).also { tokenResponse ->
                applyTokenResponse(tokenResponse)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (e is ClientAuthentication.UnsupportedAuthenticationMethod) {
                Timber.d(
                    e,
                    "Token request cannot be made, client authentication for the token endpoint could not be constructed"
                )
            } else if (e is IllegalStateException) {
                Timber.d(e, "Token request cannot be made, probably missing refresh token")
            } else {
                Timber.d(e, "Something went wrong with refresh")
            }
        }
    }

    /**
     * Logout from the current session, clearing the stored authorization state.
     */
    override suspend fun logout() {
        // State is cleared only after the repository call succeeds; on failure the stored state is
        // kept and the exception is rethrown.
        try {
            // Perform logout via auth repository and update session state
            authenticationRepository.logout(getSessionState().authState)
            updateAuthState(null)
        } catch (e: Exception) {
            Timber.e(e, "Logout failed")
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }


    /**
     * Perform the user login and authorization flow. Runs in a suspend function
     */
    override suspend fun login() {
        // The authorization response is recorded and persisted before the code exchange, so it
        // stays stored even if the exchange fails.
        try {
            // perform login and exchange flows, then apply the resulting token response
            val authorizationResponse = authenticationRepository.login(getSessionState().authState).also { response ->
                handleAuthorizationResult(response, null)
            }

            authenticationRepository.exchangeAuthorizationCodeForRefreshToken(authorizationResponse).also { tokenResponse ->
                applyTokenResponse(tokenResponse)
            }
        } catch (e: Exception) {
            Timber.e(e, "Login failed")
            FirebaseCrashlytics.getInstance().recordException(e)
            if (e is AuthorizationException) {
                // Only AuthorizationException is recorded in the state; other exceptions are
                // rethrown without touching it.
                handleAuthorizationResult(null, e)
            }
            throw e
        }
    }


    /**
     * Records the result of an authorization request in the current [AuthState] and persists it.
     * Exactly one of [authResponse] and [authException] must be non-null. An exception is only
     * captured when its type is TYPE_OAUTH_AUTHORIZATION_ERROR; a successful response resets the
     * previous token state.
     */
    fun handleAuthorizationResult(authResponse: AuthorizationResponse?, authException: AuthorizationException?) {
        // This mutates the AuthState held by the current session state in place; no new
        // SessionState is emitted here.
        val authState = getSessionState().authState
        // Exceptions of any other type are not recorded, but the state is still written below.
        authState.update(authResponse, authException)

        writeState(authState)
    }

    /**
     * Applies a successful token response to the current [AuthState], updates the access
     * token cookie and refreshes the session state.
     */
    private fun SessionManagerImpl.applyTokenResponse(tokenResponse: TokenResponse?) {
        val authState = getSessionState().authState
        // A successful token response clears a previous authorization exception. A response
        // without a new refresh token keeps the previously stored one.
        authState.update(tokenResponse, null)

        updateAccessTokenCookie(tokenResponse!!.accessToken)

        updateAuthState(authState)
    }


    /**
     * Persists first, then derives the profile. Passing null removes the stored state, resets the
     * cookie and emits an empty AuthState instead of null.
     */
    private fun updateAuthState(newState: AuthState?) {
        Timber.d("updateAuthState with state present: ${newState != null}")

        writeState(newState)

        // Extract user profile information from id token if it exists
        val userProfile = if (newState != null) {
            val idTokenString = newState.idToken
            if (idTokenString != null) {
                // A malformed token yields no profile rather than failing the whole update.
                try {
                    newState.parsedIdToken?.let { idToken ->
                        val claims = idToken.additionalClaims
                        // activated is false when "access" is missing or not a list.
                        ISessionManager.UserProfile(
                            displayName = claims["name"]?.toString(),
                            username = claims["email"]?.toString(),
                            ssoId = idToken.subject,
                            activated = claims["access"]?.let { claim ->
                                claim is List<*> && claim.firstOrNull { it is String && it in subscriptionProductNames } != null
                            } ?: false
                        )
                    }
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
        } else {
            updateAccessTokenCookie(null)
            null
        }

        mutableState.update { current ->
            ISessionManager.SessionState(newState ?: AuthState(), userProfile)
        }
    }


    /**
     * The lock orders this write against the read in init; commit = true writes synchronously, so
     * the state is on disk when this returns.
     */
    private fun writeState(state: AuthState?) {
        lock.withLock {
            Timber.d("writeState: $state")
            localStorage.edit(commit = true) {
                if (state == null) {
                    remove(KEY_STATE)
                } else {
                    // Always persist the serialized AuthState
                    putString(KEY_STATE, state.jsonSerializeString())
                }
            }
        }
    }


}
