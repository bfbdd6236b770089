package dk.eb.android.app.core.firebase

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Logging class used for logging messages to Firebase Crashlytics Logs.
 */
object Logging {
    /**
     * Log a message to Firebase
     * @param level Log level, will not be reported to firebase if [LogLevel.DEBUG].
     * @param tag Tag to describe the log. Should be class name.
     * @param message Message to log. Can contain details.
     */
    fun log(level: LogLevel, tag: String?, message: String) {
        // DEBUG messages are dropped; other levels are sent prefixed with their name, e.g. "WARN
        // Tag: text".
        if (level != LogLevel.DEBUG)
            Firebase.crashlytics.log("${level.name} $tag: $message")
    }
}
