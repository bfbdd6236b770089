/*
 * Runs login and logout through the session manager on the IO scope and shows an alert dialog
 * built from string resources when either fails. A loading flag set around each login is combined
 * with the session state into the exposed UI state, so observers see loading and session changes
 * together.
 */
package dk.eb.android.app.settings

import android.content.Context
import dk.eb.android.app.R
import dk.eb.android.app.common.AlertHandler
import dk.eb.android.app.common.combineStates
import dk.eb.android.app.common.ioScope
import dk.eb.android.app.podcast.overview.OverviewSessionCombiner
import dk.eb.android.authentication.ISessionManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginHandler(
  private val sessionManager: ISessionManager,
  private val alertHandler: AlertHandler,
  private val context: Context

) {
  private val loadingState = MutableStateFlow(false)
  @Suppress("UNCHECKED_CAST")
  val uiState = combineStates(
    OverviewSessionCombiner(0, 3),
    sessionManager.sessionStateFlow,
    loadingState
  ) as StateFlow<LoginUiState>


  fun startLogin() {
    ioScope.launch {
      try {
        // Raised before the login call so the UI state reports loading while the login runs.
        loadingState.value = true
        sessionManager.login()
      } catch (ce: CancellationException) {
        // A cancelled login shows no error.
        return@launch
      } catch (e: Exception) {
        alertHandler.showDialog(
          context.getString(R.string.login_generic_error_description),
          context.getString(R.string.login_generic_error_title)
        )
      } finally {
        // Runs after success, failure or the early return on cancellation, so loading never stays
        // stuck on true.
        loadingState.value = false
      }
    }
  }

  /**
   * Logout leaves the loading flag untouched.
   */
  fun logOut() {
    ioScope.launch {
      runCatching {
        sessionManager.logout()
      }.onFailure {
        alertHandler.showDialog(
          context.getString(R.string.logout_generic_error_description),
          context.getString(R.string.logout_generic_error_title)
        )
      }
    }
  }

}
