package dk.eb.android.app.core.firebase

/**
 * Log level used when writing to Firebase.
 */
enum class LogLevel {
    /**
     * Verbose log
     */
    VERBOSE,
    /**
     * Log not reported to Firebase
     */
    DEBUG,
    /**
     * Warning log
     */
    WARN,
    /**
     * Error log
     */
    ERROR,
}
