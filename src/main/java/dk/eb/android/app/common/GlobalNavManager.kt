/*
 * Holds a settable NavController and a supervisor-job scope so navigation can be requested from
 * any thread.
 */
package dk.eb.android.app.common

import androidx.navigation.NavController
import dk.eb.android.app.R
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class GlobalNavManager {
    private val scope = CoroutineScope(SupervisorJob())
    var navController: NavController? = null

    fun navBackToLogin() {
        scope.launch(Dispatchers.Main) {
            // Does nothing while navController is null; the Main dispatcher keeps navigate on the
            // UI thread.
            navController?.navigate(R.id.pop_up_to_article_overview)
        }
    }
}
