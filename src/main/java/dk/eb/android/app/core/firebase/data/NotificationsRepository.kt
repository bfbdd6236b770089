package dk.eb.android.app.core.firebase.data

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.content.edit

public class NotificationsRepository(
  @JvmField public val context: Activity,
  @JvmField public val preferences: SharedPreferences,
) {
  /**
   * Each topic is kept as a boolean under its own name.
   */
  public fun addSubscribed(topic: String): Unit = preferences.edit { putBoolean(topic, true) }

  public fun removeSubscribed(topic: String): Unit = preferences.edit { putBoolean(topic, false) }
}
