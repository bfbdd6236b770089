/*
 * Sends a tap on the profile button to the fragment's login handler, choosing login or logout from
 * the button's current label.
 */
package dk.eb.android.app.settings

import android.view.View

import dk.eb.android.app.R
import dk.eb.android.app.databinding.SectionUserProfileSettingsBinding

class LoginButtonListener(
    private val binding: SectionUserProfileSettingsBinding,
    private val fragment: SettingsOverviewFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val loginButtonText = binding.userProfileLoginButton.text
        val loginHandler = fragment.loginHandler
        // The label text is the only state read here, so any text other than the login string
        // calls logOut.
        when (loginButtonText) {
            fragment.getString(R.string.user_profile_login_button) -> {
                loginHandler.startLogin()
            }

            else -> {
                loginHandler.logOut()
            }
        }
    }
}
