/*
 * One function object serves many unrelated single-argument callbacks, and the integer kind fixed
 * at construction picks the branch. Branches cover image placeholders, HTTP client setup, consent
 * error logging, login and logout result parsing, cookie and URL parameter formatting, and MIME
 * table parsing. Each branch casts its argument, so passing the wrong type for a kind throws
 * ClassCastException. Kinds 16 to 19, and any other unlisted kind, fall to the last branch, which
 * returns a CharSequence length.
 */
package dk.eb.android.app.core.dl

import android.app.Activity
import androidx.activity.result.ActivityResult
import coil3.request.ImageRequest
import com.usercentrics.sdk.errors.UsercentricsError
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging
import dk.eb.android.app.core.tracking.CmpPrivacyConsent
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultTransformers
import io.ktor.events.EventDefinition
import io.ktor.http.ContentType
import io.ktor.http.encodeURLParameter
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.toLowerCasePreservingASCIIRules
import io.ktor.util.internal.LockFreeLinkedListHead
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import io.shortcut.lydplatformsdk.domain.programs.Section
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import javax.net.ssl.HttpsURLConnection
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.EndSessionResponse
import timber.log.Timber

/**
 * Single function object whose behaviour is selected by [kind].
 */
class OneArgumentLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Uses the request's own placeholder and falls back to the defaults' placeholder factory
        // when that yields null; the result can still be null.
        0 -> {
            val request = p1 as ImageRequest

            val image = request.placeholderFactory.invoke(request)
            image ?: request.defaults.placeholderFactory.invoke(request)
        }
        // Registers kotlinx JSON serialization with default settings for content negotiation.
        1 -> {
            val config = p1 as ContentNegotiationConfig

            config.json()
        }
        2 -> {
            val config = p1 as HttpTimeoutConfig
            // Sets both the request and connect timeouts to 60 000 ms (one minute); the socket
            // timeout is left unchanged.
            val timeout: Long? = 60_000L

            // Each timeout value is validated before it is stored
            config.requestTimeoutMillis = timeout
            config.connectTimeoutMillis = timeout
            Unit
        }
        // Kinds 3 and 4 log consent failures at error level under the consent tag, with the cause
        // on a second line.
        3 -> {
            val error = p1 as UsercentricsError
            Logging.log(
                LogLevel.ERROR,
                CmpPrivacyConsent.TAG,
                "Failed to check consent ${error.message}\n${error.cause}"
            )
        }
        4 -> {
            val error = p1 as UsercentricsError
            Logging.log(
                LogLevel.ERROR,
                CmpPrivacyConsent.TAG,
                "Failed to display consent dialog ${error.message}\n${error.cause}"
            )
        }
        5 -> {
            (p1 as Section).displayName
        }
        6 -> {
            p1 as LydClip
            Unit
        }
        7 -> {
            p1 as LydClip
            Unit
        }
        8 -> {
            // Turns a login activity result into a Result. Exceptions raised here for a non-OK
            // code, missing data, a missing response or a missing authorization code are caught,
            // logged at debug level and returned as a failure.
            val result = p1 as ActivityResult

            try {
                val responseData = result.data
                if (result.resultCode != Activity.RESULT_OK || responseData == null) {
                    throw CancellationException("No authorization state retained - reauthorization required")
                }

                val authResponse = AuthorizationResponse.fromIntent(responseData)
                val errorException = AuthorizationException.fromIntent(responseData)

                // When there is no response, the intent's AuthorizationException is thrown if
                // present, otherwise a CancellationException.
                authResponse ?: throw errorException ?: CancellationException("Login failed without error!")

                with(authResponse) {
                    if (authorizationCode != null) {
                        Result.success(authResponse)
                    } else {
                        throw IllegalStateException("authorizationCode missing")
                    }
                }
            } catch (e: Exception) {
                Timber.d(e, "Failed login")
                Result.failure(e)
            }
        }
        // Logout succeeds only with RESULT_OK, intent data and a parsable end-session response. A
        // failure carries the intent's AuthorizationException if there is one, and nothing is
        // thrown.
        9 -> {
            val result = p1 as ActivityResult
            val responseData = result.data
            if (result.resultCode != Activity.RESULT_OK ||
                responseData == null || EndSessionResponse.fromIntent(responseData) == null
            ) {
                Result.failure(
                    responseData?.let { AuthorizationException.fromIntent(it) }
                        ?: CancellationException("Logout failed without error!")
                )
            } else Result.success(true)
        }
        10 -> {
            (p1 as HttpClient).defaultTransformers()
        }
        11 -> {
            p1 as HttpClientEngineConfig
            Unit
        }
        12 -> Unit
        13 -> {
            p1 as HttpsURLConnection
            Unit
        }
        14 -> {
            p1 as HttpURLConnection
            Unit
        }
        15 -> {
            p1 as EventDefinition<*>
            LockFreeLinkedListHead()
        }
        20 -> {
            // Pairs capture groups 2 and 4, using empty strings for groups that did not match.
            val result = p1 as MatchResult
            result.groups[2]?.value.orEmpty() to result.groups[4]?.value.orEmpty()
        }
        21 -> {
            val cookie = p1 as Pair<*, *>
            val value = cookie.second as String
            // Strip the surrounding quotes from quoted cookie values
            if (value.startsWith("\"") && value.endsWith("\"")) {
                // A lone quote character passes both checks, but removeSurrounding leaves it as it
                // is because it is shorter than two quotes; "abc" in quotes becomes abc.
                cookie.first to value.removeSurrounding("\"")
            } else {
                cookie
            }
        }
        22 -> {
            // Swaps the pair so the content type comes first, e.g. ("png", image/png) becomes
            // (image/png, "png").
            val (extension, contentType) = p1 as Pair<*, *>
            (contentType as ContentType) to (extension as String)
        }
        23 -> {
            val parameter = p1 as Pair<*, *>
            // URL-encodes the name and value with spaces as plus, e.g. ("q", "a b") gives q=a+b; a
            // null value gives the name alone, without '='.
            buildString {
                append((parameter.first as String).encodeURLParameter(spaceToPlus = true))

                parameter.second?.let { value ->
                    append('=')
                    append(value.toString().encodeURLParameter(spaceToPlus = true))
                }
            }
        }
        24 -> {
            // Parses an "extension,mime/type" line
            val line = (p1 as String).trim()
            // A blank line trims to empty and yields null.
            if (line.length != 0) {
                // For a line with no comma, indexOf returns -1 and the substring call throws.
                val index = line.indexOf(',')
                val extension = line.substring(0, index)
                val mimeType = line.substring(index + 1)
                // Drops the leading dot and lowercases the key, so ".PNG,image/png" yields "png"
                // paired with image/png.
                val key = extension.removePrefix(".").toLowerCasePreservingASCIIRules()
                val contentType = try {
                    ContentType.parse(mimeType)
                } catch (e: Throwable) {
                    // A MIME type that fails to parse is rethrown with that type in the message.
                    throw IllegalArgumentException("Failed to parse $mimeType", e)
                }
                key to contentType
            } else {
                null
            }
        }
        25 -> {
            val parameter = p1 as Pair<*, *>
            // Same shape as kind 23 but without URL encoding; the value is appended through its
            // string form.
            buildString {
                append(parameter.first as String)

                parameter.second?.let { value ->
                    append("=")
                    append(value)
                }
            }
        }
        26 -> (p1 as CharSequence).toString()
        27 -> ((p1 as Pair<*, *>).first as String).length
        28 -> (p1 as Int) * 8
        else -> (p1 as CharSequence).length
    }
}
