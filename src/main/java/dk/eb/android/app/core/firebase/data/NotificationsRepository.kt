package dk.eb.android.app.core.firebase.data

import android.content.SharedPreferences
import dk.eb.android.app.news.Hilt_NewsActivity

public class NotificationsRepository(
  @JvmField public val context: Hilt_NewsActivity,
  @JvmField public val localStorage: SharedPreferences,
)
