/*
 * Binds the user-profile section of settings: bind looks up four child views of a given root by
 * id, and the constructor keeps them with that root in final fields for callers to read, with
 * getRoot handing back the root.
 */
package dk.eb.android.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.eb.android.app.R;

/**
 * ViewBinding for the user-profile section included in the settings overview.
 */
public final class SectionUserProfileSettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, which getRoot returns unchanged, so the whole section is reached
   * through it.
   */
  public final View rootView;

  public final Button userProfileLoginButton;

  public final TextView loggedInUser;

  public final ImageView plusSubscriptionIcon;

  public final TextView plusSubscriptionMessage;

  public SectionUserProfileSettingsBinding(View rootView, Button userProfileLoginButton,
      TextView loggedInUser, ImageView plusSubscriptionIcon, TextView plusSubscriptionMessage) {
    this.rootView = rootView;
    this.userProfileLoginButton = userProfileLoginButton;
    this.loggedInUser = loggedInUser;
    this.plusSubscriptionIcon = plusSubscriptionIcon;
    this.plusSubscriptionMessage = plusSubscriptionMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches only within rootView and runs in constructor argument order;
   * findChildViewById yields null for an absent id, and that null is stored as is.
   */
  public static SectionUserProfileSettingsBinding bind(View rootView) {
    return new SectionUserProfileSettingsBinding(rootView,
        ViewBindings.findChildViewById(rootView, R.id.user_profile_login_button),
        ViewBindings.findChildViewById(rootView, R.id.logged_in_user),
        ViewBindings.findChildViewById(rootView, R.id.plus_subscription_icon),
        ViewBindings.findChildViewById(rootView, R.id.plus_subscription_message));
  }
}
