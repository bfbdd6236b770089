/*
 * Shows front page articles in a RecyclerView. submitList swaps in a new list and redraws every
 * row. Each bind loads the image, wires the click callback to that row's article, and hands
 * display values from ArticleFormatter to the row's data binding.
 */
package dk.eb.android.app.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import dk.eb.android.app.databinding.ListItemArticleBinding
import dk.eb.android.app.news.FrontpageQuery

class ArticleAdapter(private val onClickListener: (FrontpageQuery.List) -> Unit) : RecyclerView.Adapter<ArticleViewHolder>() {
    /**
     * Changing this list directly needs a matching notify call, or the rows and the item count
     * drift apart.
     */
    internal val items: MutableList<FrontpageQuery.List> = mutableListOf()

    override fun getItemCount() = items.size

    /**
     * Replaces all rows with the given articles.
     */
    fun submitList(articles: List<FrontpageQuery.List>) {
        items.clear()
        items.addAll(articles)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView adds the row itself.
        val binder = ListItemArticleBinding.inflate(inflater, parent, false)
        return ArticleViewHolder(binder)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val item = items[position]

        holder.run {
            val imageUrl = item.imageUrl

            if (!imageUrl.isNullOrEmpty())
                binding.articleImage.load(imageUrl)

            itemView.setOnClickListener { onClickListener(item) }

            binding.articleProperties = ArticleFormatter.getArticleProperties(itemView.resources, item)
            binding.executePendingBindings()
        }
    }
}
