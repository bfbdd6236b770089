/*
 * Binds the settings overview screen. inflate() builds the view, adds it to the parent when asked,
 * and passes it to bind(), which looks up the consent button and the two section roots and wraps
 * each section root in its own nested binding.
 */
package dk.eb.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dk.eb.android.app.R;

/**
 * ViewBinding for the settings overview. The nested sections' views are reached through
 * userProfileSettingsSection and notificationSettingsSection.
 */
public final class FragmentSettingsOverviewBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final MaterialButton cmpConsentButton;

  public final SectionNotificationSettingsBinding notificationSettingsSection;

  public final SectionUserProfileSettingsBinding userProfileSettingsSection;

  public FragmentSettingsOverviewBinding(NestedScrollView rootView,
      MaterialButton cmpConsentButton,
      SectionNotificationSettingsBinding notificationSettingsSection,
      SectionUserProfileSettingsBinding userProfileSettingsSection) {
    this.rootView = rootView;
    this.cmpConsentButton = cmpConsentButton;
    this.notificationSettingsSection = notificationSettingsSection;
    this.userProfileSettingsSection = userProfileSettingsSection;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentSettingsOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false; attaching happens
    // separately below, so bind() always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_settings_overview, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsOverviewBinding bind(View rootView) {
    MaterialButton cmpConsentButton = ViewBindings.findChildViewById(rootView, R.id.cmp_consent_button);
    // The section roots are fetched as plain Views; the nested bind() calls below search inside
    // each one for its own children.
    View notificationSettingsSection = ViewBindings.findChildViewById(rootView, R.id.notification_settings_section);
    View userProfileSettingsSection = ViewBindings.findChildViewById(rootView, R.id.user_profile_settings_section);
    // The root must be a NestedScrollView, or this cast throws ClassCastException.
    return new FragmentSettingsOverviewBinding((NestedScrollView) rootView, cmpConsentButton,
        SectionNotificationSettingsBinding.bind(notificationSettingsSection),
        SectionUserProfileSettingsBinding.bind(userProfileSettingsSection));
  }
}
