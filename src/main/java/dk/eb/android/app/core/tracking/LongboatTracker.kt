/*
 * Reports app page views to a Gemius tracker and to a JSON HTTP tracking endpoint. Construction
 * makes sure a per-install UUID exists in the tracking shared preferences, and each send reads it
 * back as ebId. sendTrackingInformation proceeds only when the device is online and the consent
 * flag written by CmpConsentCallback is true. It then fires the Gemius event and posts a
 * TrackingData body on the injected dispatcher, logging failures instead of throwing them.
 * buildPageUrl produces the page URLs callers pass in.
 */
package dk.eb.android.app.core.tracking

import android.os.Build
import androidx.core.content.edit
import dk.eb.android.app.core.connectivity.NetworkMonitor
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging
import dk.eb.android.app.core.firebase.data.EndpointResolver
import dk.eb.android.app.core.tracking.data.TrackingRepository
import dk.eb.android.app.core.tracking.model.TrackingData
import dk.eb.android.authentication.ISessionManager
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.userAgent
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Singleton
class LongboatTracker @Inject constructor(
    private val gemiusTracker: GemiusTracker,
    private val sessionManager: ISessionManager,
    private val trackingRepository: TrackingRepository,
    private val networkMonitor: NetworkMonitor,
    private val httpClient: HttpClient,
    private val dispatcher: CoroutineDispatcher,
) {
    companion object {
        private val TAG = LongboatTracker::class.java.simpleName

        /**
         * Episode takes precedence over index. With id "abc", index 3 and episode "7" the result
         * is base#/episode/abc/7. Index 3 alone gives base#/podcast/abc/3, and with neither the
         * bare base URL is returned.
         */
        fun buildPageUrl(
            longboatTracker: LongboatTracker,
            id: String? = null,
            index: Int? = null,
            episode: String? = null,
        ): String {
            val baseUrl = longboatTracker.webBaseUrl
            return when {
                episode != null -> "${baseUrl}#/episode/$id/$episode"
                index != null -> "${baseUrl}#/podcast/$id/$index"
                else -> baseUrl
            }
        }
    }

    /**
     * Both strings come from EndpointResolver delegates, so their values are decided there, not in
     * this class.
     */
    private val trackingEndpoint: String by EndpointResolver.trackingEndpoint
    private val webBaseUrl: String by EndpointResolver.webBaseUrl

    init {
        // Make sure a device UUID exists for tracking
        val storage = trackingRepository.sharedPreferences
        val ebUUID = storage.getString("UUID_KEY", null)
        // An empty stored value counts as missing and is replaced. An existing non-empty UUID is
        // kept, so ebId stays stable across launches.
        if (ebUUID.isNullOrEmpty()) {
            storage.edit {
                putString("UUID_KEY", UUID.randomUUID().toString())
            }
        }
    }

    suspend fun sendTrackingInformation(
        name: String,
        pageUrl: String,
        time: OffsetDateTime,
    ) {
        // Both checks return silently: offline, or without a stored ACCEPT_ALL answer, nothing is
        // tracked, not even the Gemius event.
        if (!networkMonitor.isConnected) return
        if (!trackingRepository.sharedPreferences
                .getBoolean("cmpUserInteraction", false)
        ) return

        val ebId = trackingRepository.sharedPreferences.getString("UUID_KEY", null)
        // When there is no profile, isPlusCustomer becomes false and ssoId is sent as an empty
        // string.
        val user = sessionManager.getSessionState().profile

        // The Gemius event is sent before the HTTP post and apart from it, so it is recorded even
        // if the post later fails.
        gemiusTracker.trackEvent("AppPageView", name)

        withContext(dispatcher) {
            // Any error from building or sending the request ends as a WARN log, so callers never
            // get an exception from the post.
            runCatching {
                httpClient.post {
                    url(trackingEndpoint)
                    userAgent("Custom: Android ${Build.VERSION.SDK_INT}/App 6.6.1")
                    contentType(ContentType.Application.Json)
                    // clientTimestamp is normalised to UTC, so 10:00+02:00 is sent as 08:00Z.
                    setBody(
                        TrackingData(
                            articleType = name,
                            cmpControllerId = trackingRepository.sharedPreferences
                                .getString("controllerId", null).toString(),
                            ebId = ebId.toString(),
                            clientTimestamp = time.withOffsetSameInstant(ZoneOffset.UTC).toString(),
                            isPlusCustomer = user?.activated == true,
                            isLoggedIn = sessionManager.isAuthenticated(),
                            ssoId = user?.ssoId ?: "",
                            url = pageUrl,
                        )
                    )
                }
            }.onSuccess { Logging.log(LogLevel.DEBUG, TAG, "Tracking data sent for ebId: $ebId with url: $pageUrl") }
                .onFailure { throwable ->
                    Logging.log(
                        LogLevel.WARN,
                        TAG,
                        "Tracking data not sent: ${throwable.message}\n${throwable.cause}"
                    )
                }
        }
    }
}
