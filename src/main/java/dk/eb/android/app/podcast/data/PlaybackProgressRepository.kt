/*
 * Reads and writes a user's podcast playback progress over GraphQL through the injected Apollo
 * client, running each call on the injected dispatcher. Both calls sign a new JWT for the user id,
 * send it as a bearer header, log the outcome, and return the response wrapped in a Result rather
 * than throwing.
 */
package dk.eb.android.app.podcast.data

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging
import dk.eb.android.app.user.event.PostEventMutation
import dk.eb.android.app.user.event.UserEventsQuery
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PlaybackProgressRepository(
    private val apolloClient: ApolloClient,
    private val dispatcher: CoroutineDispatcher,
) {
    companion object {
        private val TAG = PlaybackProgressRepository::class.simpleName
        /**
         * Computed once, when the companion object is first initialized, so every token shares
         * this expiry instead of getting 365 days from its own issue time.
         */
        private val tokenExpiry: Date =
            Date.from(Instant.now().truncatedTo(ChronoUnit.SECONDS).plus(365L, ChronoUnit.DAYS))

        /**
         * Builds an HS256-signed token with the user id as subject. The issue time is cut to whole
         * seconds because JWT time claims hold whole seconds.
         */
        private fun createToken(userId: String) =
            JWT.create()
                .withSubject(userId)
                .withIssuer("EB")
                // Generate a new jti for each token request.
                .withJWTId(UUID.randomUUID().toString())
                .withIssuedAt(Date.from(Instant.now().truncatedTo(ChronoUnit.SECONDS)))
                .withExpiresAt(tokenExpiry)
                .sign(Algorithm.HMAC256("YOUR_JWT_SECRET"))
    }

    suspend fun fetchProgress(userId: String, podcastId: String) = withContext(dispatcher) {
        // Any exception from logging or the request is captured in the returned Result, so callers
        // must check it rather than catch.
        runCatching {
            Logging.log(LogLevel.DEBUG, TAG, "Requesting podcast progress for $podcastId")
            // Wraps the podcast id in Optional.Present so the variable is always sent, not
            // omitted.
            apolloClient
                .query(UserEventsQuery(Optional.Present(podcastId)))
                .addHttpHeader("Authorization", "Bearer ${createToken(userId)}")
                .execute()
        }.onSuccess { apolloResponse ->
            Logging.log(
                LogLevel.DEBUG,
                TAG,
                "Success on retrieving episode progress: ${apolloResponse.data}",
            )
        }.onFailure { e ->
            Logging.log(
                LogLevel.WARN,
                TAG,
                "Unable to retrieve episode progress: ${e.message}\n${e.cause}",
            )
        }
    }

    suspend fun updateProgress(userId: String, podcastId: String, progress: String) =
        withContext(dispatcher) {
            runCatching {
                Logging.log(LogLevel.DEBUG, TAG, "Sending the latest progress for $podcastId\n$progress")
                apolloClient
                    .mutation(PostEventMutation(metadata = progress, event = podcastId))
                    .addHttpHeader("Authorization", "Bearer ${createToken(userId)}")
                    .execute()
            }.onSuccess {
                Logging.log(LogLevel.DEBUG, TAG, "$podcastId updated")
            }.onFailure { e ->
                Logging.log(
                    LogLevel.WARN,
                    TAG,
                    "Unable to send episode progress: $podcastId: ${e.message}\n${e.cause}",
                )
            }
        }
}
