/*
 * Initialises Firebase Remote Config once per process, after Hilt's generated base class runs
 * onCreate.
 */
package dk.eb.android.app

import dagger.hilt.android.HiltAndroidApp
import dk.eb.android.app.core.firebase.FirebaseUtils

@HiltAndroidApp
class MediaPlayerApplication : Hilt_MediaPlayerApplication() {
    override fun onCreate() {
        super.onCreate()
        FirebaseUtils.initialiseRemoteConfig()
    }
}
