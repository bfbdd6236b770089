package dk.eb.android.authentication

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Registers one activity-result launcher on the activity (so it must be created before the
 * activity starts). launchCallback turns the result into a value, which goes to resultCallback.
 */
class ActivityResultLauncherHandler(activity: ComponentActivity) {
    var launchCallback: ((ActivityResult) -> Any?)? = null
    var resultCallback: ((Any) -> Unit)? = null

    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher(this)
    )

    fun launch(intent: Intent, launchCallback: (ActivityResult) -> Any?, resultCallback: (Any) -> Unit) {
        this.launchCallback = launchCallback
        this.resultCallback = resultCallback
        launcher.launch(intent)
    }
}
