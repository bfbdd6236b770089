/*
 * ViewBinding for the web view screen: inflate() creates the layout and optionally attaches it to
 * the parent, then bind() finds the WebView and its swipe-refresh wrapper under the root.
 */
package dk.eb.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.eb.android.app.R;

public final class FragmentWebViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final WebView webViewContainer;

  public final SwipeRefreshLayout webViewSwipeRefresh;

  public FragmentWebViewBinding(ConstraintLayout rootView, WebView webViewContainer,
      SwipeRefreshLayout webViewSwipeRefresh) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
    this.webViewSwipeRefresh = webViewSwipeRefresh;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately below, so bind() always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebViewBinding bind(View rootView) {
    // A missing id leaves a null field; a root that is not a ConstraintLayout throws
    // ClassCastException at the constructor call.
    WebView webViewContainer = ViewBindings.findChildViewById(rootView, R.id.web_view_container);
    SwipeRefreshLayout webViewSwipeRefresh = ViewBindings.findChildViewById(rootView, R.id.web_view_swipe_refresh);
    return new FragmentWebViewBinding((ConstraintLayout) rootView, webViewContainer, webViewSwipeRefresh);
  }
}
