package dk.eb.android.app.common

import com.google.android.material.snackbar.Snackbar
import dk.eb.android.app.R
import io.shortcut.lydplatformsdk.LydContextWrapper
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Class for handling and displaying alerts throughout the app.
 */
@Singleton
class AlertHandler(private val contextWrapper: LydContextWrapper) {
    /**
     * Nothing is replayed to a new collector, and an action emitted while none collects is dropped.
     * 5 actions are buffered; when a slow collector leaves the buffer full, tryEmit returns false
     * and the action is dropped.
     */
    private val mutableActions = MutableSharedFlow<Action>(0, 5)
    val actions = mutableActions.asSharedFlow()

    sealed class Action {
        data class Dialog(
            val body: String,
            val title: String?,
            val positiveAction: ClickAction?,
            val negativeAction: ClickAction?
        ) : Action()

        data class SnackbarMsg(val text: String, val duration: Int) : Action()
    }

    class ClickAction(val label: String, val onClick: () -> Unit)

    fun showDialog(body: String, title: String? = null, positiveAction: ClickAction? = null) {
        val negativeText = contextWrapper.context.getString(R.string.dialog_action_cancel)
        /**
         * Every dialog gets a cancel button that only dismisses it.
         */
        val negativeAction = ClickAction(negativeText) {}
        mutableActions.tryEmit(Action.Dialog(body, title, positiveAction, negativeAction))
    }

    fun showSnackbar(body: String, title: String? = null, duration: Int = Snackbar.LENGTH_LONG) {
        // The title goes on its own line above the body.
        val text = if (title != null) "$title\n$body" else body
        val action = Action.SnackbarMsg(text, duration)
        mutableActions.tryEmit(action)
    }
}
