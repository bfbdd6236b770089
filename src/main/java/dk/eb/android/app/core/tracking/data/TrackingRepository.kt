/*
 * Holds a SharedPreferences instance and exposes it as a public read-only property.
 */
package dk.eb.android.app.core.tracking.data

import android.content.SharedPreferences
import javax.inject.Singleton

@Singleton
class TrackingRepository(val sharedPreferences: SharedPreferences) {
    companion object
}
