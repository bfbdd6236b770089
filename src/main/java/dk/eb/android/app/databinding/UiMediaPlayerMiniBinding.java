/*
 * Holds no views: each call to getRoot() throws UnsupportedOperationException, so no root view is
 * ever returned.
 */
package dk.eb.android.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class UiMediaPlayerMiniBinding implements ViewBinding {
  @Override
  public View getRoot() {
    throw new UnsupportedOperationException("View is not attached");
  }
}
