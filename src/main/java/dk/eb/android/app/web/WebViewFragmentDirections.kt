/*
 * Offers no navigation actions from this screen, and the private constructor prevents instances.
 */
package dk.eb.android.app.web

class WebViewFragmentDirections private constructor() {
  companion object
}
