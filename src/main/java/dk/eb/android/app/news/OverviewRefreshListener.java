package dk.eb.android.app.news;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
    // The swipe spinner is switched off right after refresh is called; loading is signalled
    // through setPageLoadingVisibility instead.
    String tag = NewsOverviewFragment.TAG2;
    NewsOverviewFragment newsOverviewFragment = this.fragment;
    newsOverviewFragment.getViewModel().refresh(new NewsOverviewFragment$onCreateView$1$1$1$1(1, newsOverviewFragment, NewsOverviewFragment.class, "setPageLoadingVisibility", "setPageLoadingVisibility(Z)V", 0));
    this.refreshLayout.setRefreshing(false);
  }
}
