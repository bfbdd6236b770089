package dk.eb.android.app

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import dk.eb.android.app.core.firebase.FirebaseUtils

@HiltAndroidApp
class MediaPlayerApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs once per process, before any activity starts.
        FirebaseUtils.initialiseRemoteConfig()
    }
}
