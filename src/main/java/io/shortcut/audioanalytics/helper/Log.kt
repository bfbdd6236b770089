package io.shortcut.audioanalytics.helper

/**
 * Writes messages to the Android log under the "AudioAnalytics" tag.
 * Debug messages are only written when enabled.
 */
internal class Log(
    val enabled: Boolean,
) {

    companion object {
        /**
         * Errors are always written, whatever the enabled flag of any instance.
         */
        fun logError(string: String) {
            android.util.Log.e("AudioAnalytics", string)
        }
    }

    fun logDebug(string: String) {
        // Debug messages are dropped unless this instance was created with logging enabled.
        if (!this.enabled) return
        android.util.Log.d("AudioAnalytics", string)
    }

}
