/*
 * Sets up Firebase Remote Config and exposes one of its string values. initialiseRemoteConfig
 * requests the messaging token, applies fetch settings and in-app defaults, then starts a
 * fetch-and-activate. getDataSaverStrategyValue reads through the same lazily created instance, so
 * it returns defaults until a fetch has been activated.
 */
package dk.eb.android.app.core.firebase

import android.util.Log

import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

import dk.eb.android.app.R

import kotlinx.coroutines.runBlocking

/**
 * Singleton class to manage Firebase. Remote configs are set and checked here.
 */
object FirebaseUtils {
    private val TAG: String? = FirebaseUtils::class.simpleName

    private val remoteConfigHolder: Lazy<FirebaseRemoteConfig> = lazy {
        Firebase.remoteConfig
    }

    val remoteConfig: FirebaseRemoteConfig
        get() = remoteConfigHolder.value

    fun initialiseRemoteConfig() {
        // The block only starts asynchronous tasks and returns at once; their results arrive later
        // in the listeners, which only log failures.
        runBlocking {
            Firebase.messaging.token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                    }
                }
            val rc = remoteConfig
            // A zero interval lets every fetch reach the server instead of reusing cached values.
            rc.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 0 })
            rc.setDefaultsAsync(R.xml.remote_config_defaults)
            rc.fetchAndActivate().addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(TAG, "Fetching remote config failed", task.exception)
                }
            }
            rc
        }
    }

    fun getDataSaverStrategyValue(): String = remoteConfig.getString("data_saver_strategy")
}
