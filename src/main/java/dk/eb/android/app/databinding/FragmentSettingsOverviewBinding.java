package dk.eb.android.app.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding for the settings overview. The nested user-profile section's views are reached
 * through userProfileSection.
 */
public final class FragmentSettingsOverviewBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final SectionUserProfileSettingsBinding userProfileSection;

  public FragmentSettingsOverviewBinding(NestedScrollView rootView,
      MaterialButton clearDataButton,
      SectionNotificationSettingsBinding notificationsSection,
      SectionUserProfileSettingsBinding userProfileSection) {
    this.rootView = rootView;
    this.userProfileSection = userProfileSection;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
