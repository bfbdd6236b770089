package dk.eb.android.app.databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding holding a WebView and a SwipeRefreshLayout. getRoot returns the ConstraintLayout
 * given as rootView.
 */
public final class FragmentWebViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final WebView webView;

  public final SwipeRefreshLayout swipeRefresh;

  public FragmentWebViewBinding(ConstraintLayout rootView, WebView webView,
      SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.webView = webView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
