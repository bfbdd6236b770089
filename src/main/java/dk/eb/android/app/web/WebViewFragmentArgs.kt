/*
 * Holds the single navigation argument, the web page URL, and rebuilds it from a Bundle.
 */
package dk.eb.android.app.web

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val webPageUrl: String,
) : NavArgs {
  companion object {

    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __webPageUrl : String?
      if (bundle.containsKey("webPageUrl")) {
        __webPageUrl = bundle.getString("webPageUrl")
        if (__webPageUrl == null) {
          throw IllegalArgumentException("Argument \"webPageUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"webPageUrl\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__webPageUrl)
    }
  }
}
