/*
 * Runs the OpenID Connect sign-in, token and sign-out steps, and turns AppAuth's callback APIs
 * into suspending calls. login gets the issuer configuration, from the state or fetched, then
 * waits for the browser's AuthorizationResponse. exchangeAuthorizationCodeForRefreshToken trades
 * that response for tokens, and refreshAccessToken renews them from an AuthState. The connection
 * setup is chosen once from the issuer scheme and is shared by the configuration fetch and the
 * lazily built service. No method here writes back into the AuthState it receives.
 */
package dk.eb.android.authentication

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import dk.eb.android.app.core.dl.OneArgumentLambda
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.NoClientAuthentication
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

/**
 * The OpenID Connect calls, over AppAuth's AuthorizationService. The browser steps run through the
 * current activity's launcher; a closed browser fails with a CancellationException.
 */
class AuthenticationRepository(
    private val context: Context,
    private val authBuildConfig: AuthBuildConfig,
    private val launcherProvider: AuthActivityResultLauncherProvider,
) {
    companion object {
        private const val CLIENT_ID = "CLIENT_ID_PLACEHOLDER"
        /**
         * offline_access asks the issuer for a refresh token, which refreshAccessToken needs.
         */
        private const val SCOPE = "openid profile email offline_access"
    }

    /** AppAuth allows https only; an http issuer (this machine's stand-in) gets a plain connection. */
    private val appAuthConfiguration = if (authBuildConfig.getIssuerUri().scheme != "http") AppAuthConfiguration.DEFAULT else AppAuthConfiguration.Builder()
        .setConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }.setSkipIssuerHttpsCheck(true).build()

    /**
     * Built on first use rather than at construction, with the connection setup already fixed
     * above.
     */
    private val authorizationService by lazy { AuthorizationService(context, appAuthConfiguration) }

    suspend fun login(authState: AuthState): AuthorizationResponse {
        val request = AuthorizationRequest.Builder(
            configuration(authState),
            CLIENT_ID,
            ResponseTypeValues.CODE,
            authBuildConfig.getRedirectUri()
        ).setScope(SCOPE).build()
        // A failure Result from the parser is thrown here, and a success holding anything other
        // than an AuthorizationResponse fails the cast.
        return launch(authorizationService.getAuthorizationRequestIntent(request), OneArgumentLambda(8)) as AuthorizationResponse
    }

    /**
     * The request is built from the response, so it carries the code and redirect URI of that same
     * login, and no client secret is sent.
     */
    suspend fun exchangeAuthorizationCodeForRefreshToken(response: AuthorizationResponse): TokenResponse =
        performTokenRequest(response.createTokenExchangeRequest(), NoClientAuthentication.INSTANCE)

    suspend fun refreshAccessToken(authState: AuthState): TokenResponse =
        performTokenRequest(authState.createTokenRefreshRequest(), authState.clientAuthentication)

    suspend fun logout(authState: AuthState) {
        val request = EndSessionRequest.Builder(configuration(authState))
            .setIdTokenHint(authState.idToken)
            .setPostLogoutRedirectUri(authBuildConfig.getRedirectUri())
            .build()
        // Any success value is dropped; only a failure Result surfaces, as a thrown exception.
        launch(authorizationService.getEndSessionRequestIntent(request), OneArgumentLambda(9))
    }

    /**
     * The configuration kept in the state, else the one the issuer publishes.
     */
    private suspend fun configuration(authState: AuthState): AuthorizationServiceConfiguration =
        authState.authorizationServiceConfiguration ?: suspendCancellableCoroutine { continuation ->
            AuthorizationServiceConfiguration.fetchFromIssuer(authBuildConfig.getIssuerUri(), { configuration, exception ->
                if (configuration != null) continuation.resume(configuration) else continuation.resumeWithException(exception!!)
            }, appAuthConfiguration.connectionBuilder)
        }

    /**
     * AppAuth reports either a response or an exception, and the exception is rethrown to whoever
     * called the suspending function.
     */
    private suspend fun performTokenRequest(request: TokenRequest, clientAuthentication: ClientAuthentication): TokenResponse =
        suspendCancellableCoroutine { continuation ->
            authorizationService.performTokenRequest(request, clientAuthentication) { response, exception ->
                if (response != null) continuation.resume(response) else continuation.resumeWithException(exception!!)
            }
        }

    /**
     * parser turns the activity result into a Result, which ends the call.
     */
    private suspend fun launch(intent: Intent, parser: (ActivityResult) -> Any?): Any? {
        // This is checked before switching threads, so no launcher is touched when there is no
        // activity.
        val handler = launcherProvider() ?: throw IllegalStateException("No activity to launch $intent from")
        // Launching and setting the handler's callbacks run on the main thread, where
        // activity-result launchers are used.
        return withContext(Dispatchers.Main) {
            // The handler keeps only the latest pair of callbacks, so a second launch before the
            // first result replaces them. A result that arrives after cancellation is ignored.
            suspendCancellableCoroutine { continuation ->
                handler.launch(intent, parser) { result ->
                    @Suppress("UNCHECKED_CAST")
                    continuation.resumeWith(result as Result<Any?>)
                }
            }
        }
    }
}
