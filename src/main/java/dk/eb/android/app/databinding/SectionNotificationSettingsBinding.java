/*
 * bind() wraps a given section root and looks up its description text and breaking news switch;
 * getRoot() returns that root unchanged.
 */
package dk.eb.android.app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.eb.android.app.R;

/**
 * ViewBinding for the notification section included in the settings overview.
 */
public final class SectionNotificationSettingsBinding implements ViewBinding {
  public final View rootView;

  public final TextView settingsNotificationDescription;

  public final CompoundButton breakingNewsSwitch;

  public SectionNotificationSettingsBinding(View rootView, TextView settingsNotificationDescription,
      CompoundButton breakingNewsSwitch) {
    this.rootView = rootView;
    this.settingsNotificationDescription = settingsNotificationDescription;
    this.breakingNewsSwitch = breakingNewsSwitch;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is not cast, so any View type is accepted; an id not found under it leaves the
   * matching field null.
   */
  public static SectionNotificationSettingsBinding bind(View rootView) {
    return new SectionNotificationSettingsBinding(rootView,
        ViewBindings.findChildViewById(rootView, R.id.settings_notification_description),
        ViewBindings.findChildViewById(rootView, R.id.breaking_news_switch));
  }
}
