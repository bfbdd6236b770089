/*
 * Routes each activity result through the handler's launch callback, then hands its output to the
 * result callback.
 */
package dk.eb.android.authentication

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultDispatcher(private val handler: ActivityResultLauncherHandler) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The result callback is skipped when the launch callback is unset or returns null, or
        // when the result callback is unset.
        handler.launchCallback?.invoke(result)?.also { handler.resultCallback?.invoke(it) }
    }
}
