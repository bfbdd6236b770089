package dk.eb.android.app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for the news overview. getRoot returns the ConstraintLayout given as rootView, typed
 * narrower than View.
 */
public final class FragmentNewsOverviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView newsList;

  public FragmentNewsOverviewBinding(ConstraintLayout rootView,
      SwipeRefreshLayout refreshLayout, RecyclerView newsList) {
    this.rootView = rootView;
    this.newsList = newsList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
