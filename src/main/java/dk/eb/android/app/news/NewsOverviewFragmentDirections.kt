/*
 * Holds no navigation actions; the private constructor blocks outside instances.
 */
package dk.eb.android.app.news

class NewsOverviewFragmentDirections private constructor() {
  companion object
}
