/*
 * ViewBinding for the news overview layout: bind() looks up the swipe-refresh container and the
 * article list under a given root and stores them with that root, which getRoot() returns.
 */
package dk.eb.android.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.eb.android.app.R;

public final class FragmentNewsOverviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SwipeRefreshLayout articleOverviewSwipeRefresh;

  public final RecyclerView articleRecyclerView;

  public FragmentNewsOverviewBinding(ConstraintLayout rootView,
      SwipeRefreshLayout articleOverviewSwipeRefresh, RecyclerView articleRecyclerView) {
    this.rootView = rootView;
    this.articleOverviewSwipeRefresh = articleOverviewSwipeRefresh;
    this.articleRecyclerView = articleRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Does no inflation, so the caller passes an already inflated root. A child id that is not found
   * leaves a null field rather than raising an error, while a root that is not a ConstraintLayout
   * throws ClassCastException.
   */
  public static FragmentNewsOverviewBinding bind(View rootView) {
    SwipeRefreshLayout articleOverviewSwipeRefresh = ViewBindings.findChildViewById(rootView, R.id.article_overview_swipe_refresh);
    RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, R.id.article_recycler_view);
    return new FragmentNewsOverviewBinding((ConstraintLayout) rootView, articleOverviewSwipeRefresh, articleRecyclerView);
  }
}
