/*
 * Builds the settings screen. It follows the login handler's UI state to fill in the profile
 * section with the user's name, the login button label and the subscription message. It also wires
 * up the login button, the breaking-news switch and the privacy-consent button. The view binding
 * is shared by all of these and exists only between onCreateView and onDestroyView. State
 * collection is launched in the view lifecycle scope, so it is cancelled together with the view.
 */
package dk.eb.android.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar

import dagger.hilt.android.AndroidEntryPoint

import dk.eb.android.app.R
import dk.eb.android.app.core.firebase.FirebaseUtils
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging
import dk.eb.android.app.core.firebase.NotificationSettings
import dk.eb.android.app.core.firebase.NotificationSettingsData
import dk.eb.android.app.core.tracking.CmpPrivacyConsent
import dk.eb.android.app.databinding.FragmentSettingsOverviewBinding
import dk.eb.android.authentication.ISessionManager

import io.noties.markwon.Markwon

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SettingsOverviewFragment : Hilt_SettingsOverviewFragment() {
    @Inject
    lateinit var loginHandler: LoginHandler

    @Inject
    lateinit var notificationSettings: NotificationSettings

    @Inject
    lateinit var cmpPrivacyConsent: CmpPrivacyConsent

    @Inject
    lateinit var sessionManager: ISessionManager
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so every binding!! access assumes the
     * view currently exists.
     */
    private var binding: FragmentSettingsOverviewBinding? = null
    /**
     * Lazy, so requireContext runs only on first use inside onCreateView, when the fragment is
     * attached.
     */
    private val markwon: Markwon by lazy { Markwon.create(requireContext()) }

    companion object {
        private val TAG = SettingsOverviewFragment::class.simpleName
    }

    override fun onNetworkRestored() {
        // nop
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentSettingsOverviewBinding.inflate(inflater, container, false).also {
            binding = it

            // Each emission redraws the profile section. While a load is running, only the page
            // spinner changes and the rest of the block is skipped.
            loginHandler.uiState
                .onEach { uiState ->

                    setPageLoadingVisibility(uiState.isLoading)

                    if (uiState.isLoading) {
                        return@onEach
                    }

                    setPageLoadingVisibility(false)

                    val userProfileSettingsBinding = binding!!.userProfileSettingsSection
                    val loginButton = userProfileSettingsBinding.userProfileLoginButton
                    val loggedInUser = userProfileSettingsBinding.loggedInUser



                    if (uiState.isLoggedIn) {
                        val userProfile = sessionManager.getSessionState().profile
                        Logging.log(LogLevel.DEBUG, TAG, "User ${userProfile?.username ?: "Unknown"} hasSubscription: ${uiState.hasPlusSubscription}")
                        updateLoginState(uiState.hasPlusSubscription, true)
                        // For example, with a null displayName and a username "anna", the label
                        // shows "anna". If both are null, it falls back to "Unknown".
                        val displayName = userProfile?.displayName
                            ?: userProfile?.username ?: "Unknown"
                        loggedInUser.text = displayName
                        loggedInUser.setTextColor(
                            resources.getColor(
                                R.color.login_text_logged_in,
                                null
                            )
                        )
                        // LoginButtonListener compares this label on the next tap, so setting it
                        // here makes that tap log the user out.
                        loginButton.text = getString(R.string.user_profile_logout_button)
                    } else {
                        // Logged-out users always pass hasSubscription false, so the logged-out
                        // message is shown whatever uiState.hasPlusSubscription says.
                        updateLoginState(false, false)
                        loggedInUser.text = getString(R.string.user_not_logged_in)
                        loggedInUser.setTextColor(
                            resources.getColor(
                                R.color.login_button_text,
                                null
                            )
                        )
                        loginButton.text = getString(R.string.user_profile_login_button)
                    }

                    // These views first become visible once a state that is not loading has
                    // arrived.
                    with(binding!!.userProfileSettingsSection) {
                        loggedInUser.visibility = View.VISIBLE
                        userProfileLoginButton.visibility = View.VISIBLE
                        plusSubscriptionMessage.visibility = View.VISIBLE
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The listener is given this fragment so it can reach loginHandler when tapped.
            it.userProfileSettingsSection.userProfileLoginButton.setOnClickListener(LoginButtonListener(it.userProfileSettingsSection, this))

            markwon.setMarkdown(
                it.notificationSettingsSection.settingsNotificationDescription,
                FirebaseUtils.remoteConfig.getString("settings_notification_desc")
            )

            // The switch starts from the stored preference and is off if none is stored. It is set
            // before its listener is attached, so this initial value does not call update.
            it.notificationSettingsSection.breakingNewsSwitch.isChecked =
                (notificationSettings.repository.preferences.getBoolean(NotificationSettings.BREAKING_NEWS_TOPIC, false))

            // A single switch sets all three NotificationSettingsData flags to the same value. The
            // callback message is shown only if the fragment still has a view.
            it.notificationSettingsSection.breakingNewsSwitch.setOnCheckedChangeListener { _, isChecked ->

                notificationSettings.update(NotificationSettingsData(isChecked, isChecked, isChecked)) { message ->
                    view?.let {
                        Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }

            it.cmpConsentButton.setOnClickListener {
                cmpPrivacyConsent.showConsentDialog()
            }
        }
        // Returns the root of the binding that was just assigned.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to the destroyed view hierarchy.
        binding = null
    }

    /**
     * With a subscription, the plus icon and plus message are shown and isLoggedIn is ignored.
     * Without one, the icon is hidden and the basic-user or logged-out text is chosen based on
     * isLoggedIn.
     */
    private fun updateLoginState(hasSubscription: Boolean, isLoggedIn: Boolean) {
        with(binding!!.userProfileSettingsSection) {
            if (hasSubscription) {
                plusSubscriptionIcon.visibility = View.VISIBLE
                markwon.setMarkdown(
                    plusSubscriptionMessage,
                    FirebaseUtils.remoteConfig.getString("login_info_loggedin_plus")
                )
            } else {
                plusSubscriptionIcon.visibility = View.GONE
                markwon.setMarkdown(
                    plusSubscriptionMessage,
                    if (isLoggedIn) {
                        FirebaseUtils.remoteConfig.getString("login_info_basicuser")
                    } else {
                        FirebaseUtils.remoteConfig.getString("login_info_loggedout")
                    }
                )
            }
        }
    }
}
