/*
 * Handles pull-to-refresh on the news overview by asking the fragment's ViewModel to fetch
 * articles again.
 */
package dk.eb.android.app.news;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.Unit;

public final class OverviewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final NewsOverviewFragment fragment;
  public final SwipeRefreshLayout refreshLayout;

  public OverviewRefreshListener(
      NewsOverviewFragment newsOverviewFragment, SwipeRefreshLayout swipeRefreshLayout) {
    this.fragment = newsOverviewFragment;
    this.refreshLayout = swipeRefreshLayout;
  }

  @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
  public final void onRefresh() {
    // The callback passes each loading state to the fragment's own loading indicator.
    this.fragment.getViewModel().fetchArticles(isLoading -> {
      this.fragment.setPageLoadingVisibility(isLoading);
      return Unit.INSTANCE;
    });
    // Clears the swipe spinner as soon as fetchArticles returns; loading state reaches the page
    // through the callback instead.
    this.refreshLayout.setRefreshing(false);
  }
}
