package dk.eb.android.app.core.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Handles the result of subscribing to or unsubscribing from a notification topic.
 * @param settings NotificationSettings instance
 * @param topic Topic to subscribe in string format
 * @param failureDetail Detail to alert dialog in case of failure
 * @param operation Type of operation (0 = unsubscription)
 */
class TopicSubscriptionListener(
    private val settings: NotificationSettings,
    private val topic: String,
    private val failureDetail: String,
    private val operation: Int
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        // Only 0 means unsubscription; any other value is handled as a subscription.
        when (operation) {
            0 -> {
                if (task.isSuccessful) {
                    settings.repository.removeSubscribed(topic)
                    // DEBUG level, so a success is never sent to Crashlytics.
                    Logging.log(LogLevel.DEBUG, NotificationSettings.TAG, "Unsubscribed from $topic")
                } else {
                    Logging.log(LogLevel.WARN, NotificationSettings.TAG, "Failed to unsubscribe from $topic")
                    // The unsubscribe did not take effect, so the topic is recorded as still
                    // subscribed.
                    settings.repository.addSubscribed(topic)
                    settings.showUpdateFailure(settings.context, failureDetail)
                }
            }
            else -> {
                if (task.isSuccessful) {
                    settings.repository.addSubscribed(topic)
                    Logging.log(LogLevel.DEBUG, NotificationSettings.TAG, "Subscribed to $topic")
                } else {
                    // The subscribe did not take effect, so the topic is recorded as not
                    // subscribed.
                    settings.repository.removeSubscribed(topic)
                    Logging.log(LogLevel.WARN, NotificationSettings.TAG, "Failed to subscribe to $topic")
                    settings.showUpdateFailure(settings.context, failureDetail)
                }
            }
        }
    }
}
