/*
 * Holds one article row's data binding, whose root view is the item view.
 */
package dk.eb.android.app.news.ui

import androidx.recyclerview.widget.RecyclerView
import dk.eb.android.app.databinding.ListItemArticleBinding

class ArticleViewHolder(val binding: ListItemArticleBinding) : RecyclerView.ViewHolder(binding.root)
