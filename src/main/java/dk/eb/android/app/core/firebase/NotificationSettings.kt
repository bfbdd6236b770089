package dk.eb.android.app.core.firebase

import dk.eb.android.app.R
import dk.eb.android.app.common.AlertHandler
import dk.eb.android.app.core.firebase.data.NotificationsRepository
import dk.eb.android.app.news.Hilt_NewsActivity

class NotificationSettings(val alertHandler: AlertHandler, val context: Hilt_NewsActivity, val repository: NotificationsRepository) {

    companion object {
        val TAG: String? = NotificationSettings::class.simpleName
    }

    fun showUpdateFailure(activity: Hilt_NewsActivity, detail: String) {
        // The failure detail is appended after a space to the localised update_failure text.
        val message = "${activity.getString(R.string.update_failure)} $detail"
        alertHandler.showSnackbar(message)
    }

}
