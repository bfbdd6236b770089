/*
 * Routes SDK logging to Crashlytics. Errors are recorded as non-fatal RuntimeExceptions carrying
 * the message, and events become log lines attached to later reports.
 */
package dk.eb.android.app.core.dl

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.shortcut.lydplatformsdk.externaldependencies.EventLogger

internal class ErrorLoggerImpl: EventLogger {
    override fun logError(message: String) {
        FirebaseCrashlytics.getInstance().recordException(RuntimeException(message))
    }

    override fun logEvent(event: String) {
        FirebaseCrashlytics.getInstance().log(event)
    }

}
