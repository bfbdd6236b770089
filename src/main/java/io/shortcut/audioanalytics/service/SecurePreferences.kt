/*
 * Keeps an API key in encrypted shared preferences and exposes it as a state flow that is read
 * once, at construction.
 */
package io.shortcut.audioanalytics.service

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import io.shortcut.audioanalytics.helper.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class SecurePreferences(private val context: Context) {
    /**
     * Cached instance. It stays null while creation fails, so each later call tries again. It must
     * stay declared above apiKeyState: an initializer placed after it would reset the instance
     * that apiKeyState's initializer has just created.
     */
    private var encryptedPreferences: EncryptedSharedPreferences? = null

    /**
     * Null when no key is stored or the preferences could not be opened. Later changes to the
     * preferences do not update this state on their own.
     */
    val apiKeyState = MutableStateFlow(getOrCreatePreferences()?.getString(PREFERENCE_API_KEY, null))
    val apiKeyFlow: Flow<String?> = apiKeyState

    fun getOrCreatePreferences(): SharedPreferences? {
        if (encryptedPreferences == null) {
            try {
                val key = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                encryptedPreferences = EncryptedSharedPreferences.create(PREFERENCE_NAME, key, context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM) as EncryptedSharedPreferences
            } catch (e: Exception) {
                // Failures are logged rather than thrown, and the method then returns null.
                Log.logError("$e")
            }
        }
        return encryptedPreferences
    }

    companion object {
        private const val PREFERENCE_API_KEY = "api_key"
        private const val PREFERENCE_NAME = "audio_analytics_secure_preferences"
    }
}
