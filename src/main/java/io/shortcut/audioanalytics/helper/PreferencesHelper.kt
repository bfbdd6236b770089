/*
 * Wraps private SharedPreferences to clear a stored visitor user id; the removal is applied
 * asynchronously and does nothing if the key is absent.
 */
package io.shortcut.audioanalytics.helper

import android.content.Context
import android.content.SharedPreferences

internal class PreferencesHelper(context: Context) {

    /**
     * The preferences file name reuses the visitor id key constant.
     */
    private val sharedPrefs: SharedPreferences =
        context.getSharedPreferences(CACHED_VISITOR_ID_KEY, Context.MODE_PRIVATE)

    /**
     * Deletes the user id from storage.
     */
    fun deleteUserIdFromStorage() {
        sharedPrefs.edit().remove(CACHED_VISITOR_USER_ID_KEY).apply()
    }

    companion object {
        private const val CACHED_VISITOR_ID_KEY = "cached_visitor_id"
        private const val CACHED_VISITOR_USER_ID_KEY = "cached_visitor_user_id"
    }

}
