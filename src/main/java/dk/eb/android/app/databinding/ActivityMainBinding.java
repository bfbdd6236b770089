/*
 * Abstract data-binding class for the main activity layout. It holds final references to the app
 * bar, navigation host, mini player control, bottom bar, toolbar and loading indicator, plus one
 * bound variable of type LydMediaMetaData. A concrete subclass implements setMediaMetaData and
 * writes the views, and inflate() creates that subclass through the data binding runtime.
 */
package dk.eb.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import dk.eb.android.app.R;

import io.shortcut.lydplatformsdk.domain.player.LydMediaMetaData;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final AppBarLayout appbarLayout;

  public final FragmentContainerView mainActivityNavHost;

  public final PlayerControlView miniPlayerControl;

  public final BottomNavigationView navigationBottomBar;

  public final MaterialToolbar navigationToolbar;

  public final LinearProgressIndicator pageLoadingProgress;

  /**
   * getMediaMetaData returns this value unchanged; it stays null until something assigns it, such
   * as an implementation of setMediaMetaData.
   */
  public LydMediaMetaData mMediaMetaData;

  public ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appbarLayout, FragmentContainerView mainActivityNavHost,
      PlayerControlView miniPlayerControl, BottomNavigationView navigationBottomBar,
      MaterialToolbar navigationToolbar, LinearProgressIndicator pageLoadingProgress) {
    // The 0 is the number of observable local fields, so the runtime registers no change listeners
    // for this binding.
    super(_bindingComponent, _root, 0);
    this.appbarLayout = appbarLayout;
    this.mainActivityNavHost = mainActivityNavHost;
    this.miniPlayerControl = miniPlayerControl;
    this.navigationBottomBar = navigationBottomBar;
    this.navigationToolbar = navigationToolbar;
    this.pageLoadingProgress = pageLoadingProgress;
  }

  public abstract void setMediaMetaData(LydMediaMetaData mediaMetaData);

  public LydMediaMetaData getMediaMetaData() {
    return mMediaMetaData;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root comes back unattached and without
   * layout params from a parent; the default DataBindingComponent is used.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main,
        null, false, DataBindingUtil.getDefaultComponent());
  }
}
