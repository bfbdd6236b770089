/*
 * Reads the scrollToTop navigation argument from a Bundle into a value object; fromBundle sets the
 * class loader first, and a bundle without that key yields false rather than throwing.
 */
package dk.eb.android.app.news

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewsOverviewFragmentArgs(
  val scrollToTop: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsOverviewFragmentArgs {
      bundle.classLoader = NewsOverviewFragmentArgs::class.java.classLoader
      val __scrollToTop : Boolean
      if (bundle.containsKey("scrollToTop")) {
        __scrollToTop = bundle.getBoolean("scrollToTop")
      } else {
        __scrollToTop = false
      }
      return NewsOverviewFragmentArgs(__scrollToTop)
    }
  }
}
