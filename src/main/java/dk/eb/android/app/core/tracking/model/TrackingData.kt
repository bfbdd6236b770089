package dk.eb.android.app.core.tracking.model

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Usage tracking event data, serialized with short keys.
 */
@Serializable
public data class TrackingData(
    @SerialName("aid") public val accountId: Int = 1,
    @SerialName("at") public val articleType: String,
    @SerialName("cmpid") public val cmpControllerId: String,
    @SerialName("csstatus") public val isCmpConsentGiven: Boolean = true,
    @SerialName("ebid") public val ebId: String,
    @SerialName("ets") public val clientTimestamp: String,
    /** The unique ID for this event */
    @SerialName("evid") public val eventId: String = UUID.randomUUID().toString(),
    @SerialName("ht") public val eventType: String = "pageview",
    @SerialName("kh") public val isPlusCustomer: Boolean,
    @SerialName("lis") public val isLoggedIn: Boolean,
    @SerialName("skid") public val sectionId: Int = 2737,
    @SerialName("ssoid") public val ssoId: String,
    @SerialName("st") public val pageType: String = "podcast-app",
    @SerialName("url") public val url: String,
)
