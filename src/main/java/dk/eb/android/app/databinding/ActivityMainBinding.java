package dk.eb.android.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.shortcut.lydplatformsdk.domain.player.LydMediaMetaData;

/**
 * Abstract data binding for the main activity layout. A subclass must supply setMediaMetaData.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final AppBarLayout appBarLayout;

  public final FragmentContainerView fragmentContainer;

  public final PlayerControlView playerControlView;

  public final BottomNavigationView bottomNavigation;

  public final MaterialToolbar toolbar;

  public final LinearProgressIndicator progressIndicator;

  /**
   * Has no initializer, so it stays null until something assigns it.
   */
  public LydMediaMetaData mMediaMetaData;

  /**
   * Each view field is final and assigned exactly once here. Arguments are stored without null
   * checks.
   */
  public ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBarLayout, FragmentContainerView fragmentContainer,
      PlayerControlView playerControlView, BottomNavigationView bottomNavigation,
      MaterialToolbar toolbar, LinearProgressIndicator progressIndicator) {
    super(_bindingComponent, _root);
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.playerControlView = playerControlView;
    this.bottomNavigation = bottomNavigation;
    this.toolbar = toolbar;
    this.progressIndicator = progressIndicator;
  }

  public abstract void setMediaMetaData(LydMediaMetaData mediaMetaData);
}
