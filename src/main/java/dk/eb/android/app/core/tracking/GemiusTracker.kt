/*
 * Sends Gemius audience hits. Construction sets the app name and version, points the shared
 * audience config at the hit collector host with a script identifier, then sends one event. Each
 * trackEvent call builds a full-page-view event for the held context and logs at debug level once
 * it is sent.
 */
package dk.eb.android.app.core.tracking

import android.content.Context

import com.gemius.sdk.Config
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseConfig
import com.gemius.sdk.audience.BaseEvent

import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging

import javax.inject.Singleton

@Singleton
public class GemiusTracker(@JvmField public val context: Context) {
  init {
    Config.setAppInfo("Nyheder", "6.6.1")
    val audienceConfig: BaseConfig = AudienceConfig.getSingleton()
    audienceConfig.setHitCollectorHost("https://gadk.hit.gemius.pl")
    audienceConfig.setScriptIdentifier("YOUR_GEMIUS_SCRIPT_IDENTIFIER")
    trackEvent("Android", "OS")
  }

  public fun trackEvent(screenName: String, eventValue: String): Unit {
    val audienceEvent: AudienceEvent = AudienceEvent(context)
    audienceEvent.setEventType(BaseEvent.EventType.FULL_PAGEVIEW)
    // The screen name becomes the parameter key, not its value: trackEvent("Android", "OS") sends
    // Android=OS.
    audienceEvent.addExtraParameter(screenName, eventValue)
    audienceEvent.sendEvent()
    Logging.log(LogLevel.DEBUG, tag, "Tracking data sent $screenName: $eventValue")
  }

  public companion object {
    @JvmField
    public val tag: String? = GemiusTracker::class.simpleName
  }
}
