/*
 * Wraps the Usercentrics consent SDK for one activity. Building the object initialises the SDK
 * with a fixed settings ID and Danish as language, and both public methods wait for the SDK to be
 * ready before acting. The ready handler is a CmpConsentCallback given this object and a mode
 * number, 0 for checking consent and 1 for showing the dialog.
 */
package dk.eb.android.app.core.tracking

import android.app.Activity
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel

import dagger.hilt.android.scopes.ActivityScoped

import dk.eb.android.app.core.dl.OneArgumentLambda
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging
import dk.eb.android.app.core.tracking.data.TrackingRepository

@ActivityScoped
public class CmpPrivacyConsent(
  @JvmField public val activity: Activity,
  @JvmField public val trackingRepository: TrackingRepository,
) {
  /**
   * The banner on screen, null while none is shown.
   */
  public var banner: UsercentricsBanner? = null

  init {
    Logging.log(LogLevel.DEBUG, TAG, "Initialising Usercentrics")
    Usercentrics.initialize(
      activity,
      UsercentricsOptions("YOUR_USERCENTRICS_SETTINGS_ID", "da", "latest", 10000L, UsercentricsLoggerLevel.WARNING, "", false, null, 10000L)
    )
  }

  public fun checkConsent() {
    // Relies on the initialisation done in this instance's init block; if the SDK cannot get
    // ready, the failure is passed to OneArgumentLambda(3) instead of the consent callback.
    Usercentrics.isReady(CmpConsentCallback(this, 0)) { OneArgumentLambda(3)(it) }
  }

  public fun showConsentDialog() {
    Logging.log(LogLevel.DEBUG, TAG, "Displaying consent dialog")
    Usercentrics.isReady(CmpConsentCallback(this, 1)) { OneArgumentLambda(4)(it) }
  }

  public companion object {
    @JvmField
    public val TAG: String? = CmpPrivacyConsent::class.simpleName
  }
}
