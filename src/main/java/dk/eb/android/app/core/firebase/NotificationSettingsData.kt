package dk.eb.android.app.core.firebase

/**
 * The notification choices of the settings screen, whose one switch sets all three alike. Only
 * breakingNews has a topic; the other two are kept as given.
 */
data class NotificationSettingsData(
    val breakingNews: Boolean,
    val sound: Boolean,
    val vibration: Boolean,
)
