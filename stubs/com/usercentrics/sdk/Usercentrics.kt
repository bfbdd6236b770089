// Stand-in for the Usercentrics CMP SDK (com.usercentrics.sdk), which is not on Maven Central: only
// the members the app calls. The user's choice is kept in SharedPreferences.
package com.usercentrics.sdk

import android.content.Context
import android.content.SharedPreferences
import com.usercentrics.sdk.errors.UsercentricsError

object Usercentrics {
    internal var preferences: SharedPreferences? = null

    /**
     * This stub only opens local preferences named after settingsId and loads nothing from the
     * network. The Usercentrics SDK instead fetches the settings for that id from its service.
     */
    fun initialize(context: Context, options: UsercentricsOptions) {
        preferences = context.applicationContext
            .getSharedPreferences("usercentrics_${options.settingsId}", Context.MODE_PRIVATE)
    }

    fun isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        val preferences = preferences
            ?: return onFailure(UsercentricsError("Usercentrics was not initialized", null))
        onSuccess(UsercentricsReadyStatus(!preferences.contains(KEY_STATUS), getConsents()))
    }

    fun getConsents(): List<UsercentricsServiceConsent> {
        val preferences = preferences ?: return emptyList()
        if (!preferences.contains(KEY_STATUS)) return emptyList()
        return listOf(UsercentricsServiceConsent("App", preferences.getBoolean(KEY_STATUS, false), false))
    }

    internal fun saveChoice(status: Boolean): String {
        val controllerId = preferences?.getString(KEY_CONTROLLER_ID, null)
            ?: java.util.UUID.randomUUID().toString()
        preferences?.edit()?.putBoolean(KEY_STATUS, status)?.putString(KEY_CONTROLLER_ID, controllerId)?.apply()
        return controllerId
    }

    private const val KEY_STATUS = "consentStatus"
    private const val KEY_CONTROLLER_ID = "controllerId"
}
