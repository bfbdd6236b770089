package dk.eb.android.app.news

import androidx.navigation.fragment.findNavController
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging
import dk.eb.android.app.news.ui.ArticleAdapter
import io.shortcut.lydplatformsdk.domain.player.LydMediaMetaData

/**
 * One observer type serves three sources, chosen by kind: 0 for the article list, 1 for the scroll
 * flag, any other value for media metadata. target must match the kind or the cast throws.
 */
class NewsObserver(val target: Any, val kind: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (this.kind) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val argList = value as List<FrontpageQuery.List>
        val newsFragment = this.target as NewsOverviewFragment
        val adapter: ArticleAdapter = newsFragment.articleAdapter
        // The whole list is replaced, which is why the full notifyDataSetChanged is used rather
        // than per-item updates.
        adapter.items.clear()
        adapter.items.addAll(argList)
        adapter.notifyDataSetChanged()
        Logging.log(LogLevel.DEBUG, NewsOverviewFragment.TAG, "News articles updated")
      }
      1 -> {
        val state = value as Boolean
        if (state) {
          val fragment = this.target as NewsOverviewFragment
          fragment.binding!!.articleRecyclerView.scrollToPosition(0)
          // reset the flag so the list is not scrolled again
          fragment.findNavController().currentBackStackEntry?.savedStateHandle?.set("scrollToTop", false)
        }
      }
      else -> {
        val meta = value as LydMediaMetaData
        val activity = this.target as NewsActivity
        activity.binding.mediaMetaData = meta
        // Applies the new metadata to the views now instead of at the next frame.
        activity.binding.executePendingBindings()
      }
    }
  }
}
