/*
 * Shows the frontpage article list and keeps it refreshed. The view model's article LiveData feeds
 * the adapter. Fetches start when the view reaches CREATED, on each resume, when the network
 * returns and on swipe-to-refresh. Row taps go through ArticleLinkFunction to the web view.
 */
package dk.eb.android.app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.eb.android.app.R
import dk.eb.android.app.core.tracking.GemiusTracker
import dk.eb.android.app.databinding.FragmentNewsOverviewBinding
import dk.eb.android.app.news.model.ArticleViewModel
import dk.eb.android.app.news.ui.ArticleAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewsOverviewFragment : Hilt_NewsOverviewFragment() {
    companion object {
        internal val TAG = NewsOverviewFragment::class.simpleName
    }

    val viewModel: ArticleViewModel by viewModels()
    /**
     * Created on first access and kept across view recreations, so the same adapter is reattached
     * to each new RecyclerView.
     */
    internal val articleAdapter by lazy {
        ArticleAdapter(ArticleLinkFunction(this))
    }
    @Inject lateinit var gemiusTracker: GemiusTracker

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    internal var binding: FragmentNewsOverviewBinding? = null

    override fun onNetworkRestored() {
        viewModel.fetchArticles(::setPageLoadingVisibility)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsOverviewBinding.bind(
            inflater.inflate(
                R.layout.fragment_news_overview,
                container,
                false
            )
        )

        // Tied to the view's lifecycle owner, so list updates stop once the view is destroyed.
        viewModel.articles.observe(viewLifecycleOwner) { articles ->
            articleAdapter.submitList(articles)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Reruns whenever the view lifecycle reaches CREATED again, registering the observer
            // on the back stack entry that is current at that time.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.fetchArticles(::setPageLoadingVisibility)
                // Another screen can ask for the list to be scrolled back to the top
                findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
                    "scrollToTop"
                )
                    ?.observe(viewLifecycleOwner, NewsObserver(this@NewsOverviewFragment, 1))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                gemiusTracker.trackEvent("AppPageView", "Nyheder")
                viewModel.fetchArticles(::setPageLoadingVisibility)

                // Checked on every resume, so a fragment opened with scrollToTop true jumps to the
                // first row each time it returns.
                if (arguments?.getBoolean("scrollToTop", false) == true) {
                    binding!!.articleRecyclerView.scrollToPosition(0)
                }
            }
        }
        binding?.articleRecyclerView?.adapter = articleAdapter
        binding?.articleOverviewSwipeRefresh?.let { swipeRefresh ->
            swipeRefresh.setOnRefreshListener {
                viewModel.fetchArticles(::setPageLoadingVisibility)
                // The spinner is hidden right after fetchArticles is called, without waiting for
                // the result.
                swipeRefresh.isRefreshing = false
            }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and dropping the binding stop the fragment from holding the destroyed view.
        binding?.articleRecyclerView?.adapter = null
        binding = null
    }

}
