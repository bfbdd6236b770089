package dk.eb.android.app.core.firebase

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import dk.eb.android.app.R
import dk.eb.android.app.common.AlertHandler
import dk.eb.android.app.core.firebase.data.NotificationsRepository

class NotificationSettings(val alertHandler: AlertHandler, val context: Activity, val repository: NotificationsRepository) {

    companion object {
        @JvmField
        val TAG: String? = NotificationSettings::class.simpleName

        /**
         * The FCM topic of breaking news; the repository keeps its state under the same key.
         */
        const val BREAKING_NEWS_TOPIC = "BreakingNewsPush"
    }

    /**
     * Subscribes to or unsubscribes from the breaking-news topic; TopicSubscriptionListener records
     * the outcome. showMessage gets a hint when the system blocks this app's notifications.
     */
    fun update(data: NotificationSettingsData, showMessage: (String) -> Unit) {
        val detail = context.getString(R.string.breaking_news_title)
        if (data.breakingNews) {
            Firebase.messaging.subscribeToTopic(BREAKING_NEWS_TOPIC)
                .addOnCompleteListener(TopicSubscriptionListener(this, BREAKING_NEWS_TOPIC, detail, 1))
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                showMessage(context.getString(R.string.push_modal_description))
            }
        } else {
            Firebase.messaging.unsubscribeFromTopic(BREAKING_NEWS_TOPIC)
                .addOnCompleteListener(TopicSubscriptionListener(this, BREAKING_NEWS_TOPIC, detail, 0))
        }
    }

    fun showUpdateFailure(activity: Activity, detail: String) {
        // The failure detail is appended after a space to the localised update_failure text.
        val message = "${activity.getString(R.string.update_failure)} $detail"
        alertHandler.showSnackbar(message)
    }

}
