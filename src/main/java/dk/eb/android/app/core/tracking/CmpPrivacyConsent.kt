package dk.eb.android.app.core.tracking

import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel

import dagger.hilt.android.scopes.ActivityScoped

import dk.eb.android.app.core.dl.CoilRequestDefaultsFactory
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging
import dk.eb.android.app.core.tracking.data.TrackingRepository
import dk.eb.android.app.news.Hilt_NewsActivity

@ActivityScoped
public class CmpPrivacyConsent(
  @JvmField public val context: Hilt_NewsActivity,
  @JvmField public val trackingRepository: TrackingRepository,
) {
  /**
   * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
   */
  public lateinit var banner: UsercentricsBanner

  /**
   * Activity-scoped, so this runs once for each activity's instance, on construction.
   */
  init {
    Logging.log(LogLevel.DEBUG, tag, "Initialising Usercentrics")
    Usercentrics.initialize(
      context,
      UsercentricsOptions("YOUR_USERCENTRICS_SETTINGS_ID", "da", "latest", 10000L, UsercentricsLoggerLevel.WARNING, "", false, null, 10000L)
    )
  }

  public fun showConsentDialog() {
    Logging.log(LogLevel.DEBUG, tag, "Displaying consent dialog")
    // isReady takes a success and a failure callback, so the dialog is shown only after
    // initialisation resolves.
    Usercentrics.isReady(ConsentReadyCallback(this, 1), CoilRequestDefaultsFactory(4))
  }

  public companion object {
    /**
     * simpleName has a nullable type, hence String?.
     */
    @JvmField
    public val tag: String? = CmpPrivacyConsent::class.simpleName
  }
}
