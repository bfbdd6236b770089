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
import net.openid.appauth.IdToken
import net.openid.appauth.Preconditions
import net.openid.appauth.TokenResponse
import net.openid.appauth.internal.Logger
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
         * isSubscriber matches these strings exactly and case-sensitively against the entries of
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
                    AuthState.c(jsonString)
                } ?: AuthState()
            } catch (e: JSONException) {
                Timber.e(e, "Failed to deserialize stored auth state - discarding")
                AuthState()
            }
        }

        // Update access token cookie
        updateAccessTokenCookie(authState.a())

        // Update the full auth state and the derived session state
        updateAuthState(authState)
    }


    /**
     * Session state flow for observation.
     */
    override fun getSessionStateFlow(): StateFlow<ISessionManager.SessionState> = state

    /**
     * Current session state.
     */
    override fun getSessionState(): ISessionManager.SessionState = mutableState.value


    override fun getUserId(): String? = getSessionState().authState.a()

    override fun isAuthenticated(): Boolean {
        // A recorded g blocks authentication even while a() or b() is still present; only a
        // successful authorization or token response clears it.
        return (getSessionState().authState.g == null) && (getSessionState().authState.a() != null || getSessionState().authState.b() != null)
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
     * captured when its type is 1; a successful response resets the previous token state.
     */
    fun handleAuthorizationResult(authResponse: AuthorizationResponse?, authException: AuthorizationException?) {
        // This mutates the AuthState held by the current session state in place; no new
        // SessionState is emitted here.
        val authState = getSessionState().authState
        Preconditions.a(
            "exactly one of authResponse or authException should be non-null",
            (authException != null) xor (authResponse != null)
        )
        if (authException != null) {
            // Exceptions with any other value are not recorded, but the state is still written
            // below.
            if (authException.n == 1) {
                authState.g = authException
            }
        } else {
            val authResponse = authResponse!!
            authState.d = authResponse
            authState.c = null
            authState.e = null
            authState.a = null
            authState.g = null
            val scope = authResponse.h
            authState.b = if (scope != null) scope else authResponse.a.i
        }

        writeState(authState)
    }

    /**
     * Applies a successful token response to the current [AuthState], updates the access
     * token cookie and refreshes the session state.
     */
    private fun SessionManagerImpl.applyTokenResponse(tokenResponse: TokenResponse?) {
        val authState = getSessionState().authState
        Preconditions.a(
            "exactly one of tokenResponse or authException should be non-null",
            tokenResponse != null
        )
        val tokenResponse = tokenResponse!!
        val authException = authState.g
        if (authException != null) {
            // A successful token response clears a previous authorization exception
            Logger.d(
                "AuthState.update should not be called in an error state (%s), call update" + "with the result of the fresh authorization response first",
                authException
            )
            authState.g = null
        }
        authState.e = tokenResponse
        val refreshToken = tokenResponse.g
        // A response without a new value keeps the previously stored one, so a refresh that omits
        // it does not drop it.
        if (refreshToken != null) {
            authState.b = refreshToken
        }
        val idToken = tokenResponse.f
        if (idToken != null) {
            authState.a = idToken
        }

        updateAccessTokenCookie(tokenResponse.c)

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
            val idTokenString = newState.b()
            if (idTokenString != null) {
                // A malformed token yields no profile rather than failing the whole update.
                try {
                    IdToken.a(idTokenString)?.let { idToken ->
                        val claims = idToken.h
                        // isSubscriber is false when "access" is missing or not a list.
                        ISessionManager.UserProfile(
                            name = claims["name"]?.toString(),
                            email = claims["email"]?.toString(),
                            subject = idToken.b,
                            isSubscriber = claims["access"]?.let { claim ->
                                claim is List<*> && claim.firstOrNull { it is String && it in subscriptionProductNames } != null
                            } ?: false
                        )
                    }
                } catch (e: JSONException) {
                    null
                } catch (e: IdToken.IdTokenException) {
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
                    putString(KEY_STATE, state.d())
                }
            }
        }
    }


}
