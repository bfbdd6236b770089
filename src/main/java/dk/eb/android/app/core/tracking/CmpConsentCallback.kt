/*
 * Runs the Usercentrics consent flow as one function object whose branch is fixed by callbackType.
 * A ready status either logs the consent state and asks CmpPrivacyConsent to show its dialog, or
 * opens the first banner layer. That banner reports back to a new instance of this class with type
 * 2. That instance stores the user's answer in shared preferences, where LongboatTracker reads it,
 * and then tears the banner down.
 */
package dk.eb.android.app.core.tracking

import androidx.core.content.edit
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.UsercentricsUserInteraction
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging

// callbackType: 0 = ready status received, 1 = open the banner, else = banner user response
class CmpConsentCallback(
    private val consent: CmpPrivacyConsent,
    private val callbackType: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (callbackType) {
            0 -> {
                // The cast throws ClassCastException if this instance gets anything but a ready
                // status, so callers must pair the type code with the value they pass.
                val readyStatus = value as UsercentricsReadyStatus
                Logging.log(
                    LogLevel.DEBUG,
                    CmpPrivacyConsent.TAG,
                    "Consent collected (${!readyStatus.shouldCollectConsent}) ${readyStatus.consents
                        .map {
                            "\n\t" +
                                    it.dataProcessor +
                                    ": essential (" +
                                    it.isEssential +
                                    ") | consent given (" +
                                    it.status +
                                    ")"
                        }}",
                )
                // The dialog is requested only while the SDK still reports that consent must be
                // collected; otherwise the statuses are just logged.
                if (readyStatus.shouldCollectConsent) {
                    consent.showConsentDialog()
                }
            }

            1 -> {
                val readyStatus = value as UsercentricsReadyStatus
                // The banner is kept on consent so the type-2 instance can dismiss it later, and
                // its response goes to the else branch below.
                consent.banner = UsercentricsBanner(consent.activity).also { banner ->
                    banner.showFirstLayer(CmpConsentCallback(consent = consent, callbackType = 2))
                }
            }

            else -> {
                // A null response is accepted: nothing is saved, but the banner is still dismissed
                // and cleared.
                val response: UsercentricsConsentUserResponse? = value as UsercentricsConsentUserResponse?
                response?.apply {
                    Logging.log(
                        LogLevel.DEBUG,
                        CmpPrivacyConsent.TAG,
                        "User Interaction: ${userInteraction.name} ControllerId: $controllerId",
                    )
                    consent.trackingRepository.sharedPreferences.edit {
                        // Only ACCEPT_ALL writes true; any other interaction writes false, which
                        // makes LongboatTracker.sendTrackingInformation return early.
                        putBoolean(
                            "cmpUserInteraction",
                            userInteraction == UsercentricsUserInteraction.ACCEPT_ALL,
                        )
                        putString("controllerId", controllerId)
                    }
                }
                consent.banner?.dismiss()
                // The reference is nulled after dismissal so a later banner starts without a stale
                // one.
                consent.banner = null
            }
        }
    }
}
