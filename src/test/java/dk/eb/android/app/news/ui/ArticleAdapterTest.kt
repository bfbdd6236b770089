/*
 * Binds article rows through the real adapter into a themed RecyclerView under Robolectric, then
 * reads the card colour, title colour and premium icon of each bound holder. The article flags and
 * section set these values: a breaking article takes the breaking colour whatever its section, and
 * a section the app does not know leaves the card black.
 */
package dk.eb.android.app.news.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.eb.android.app.HostTestRunner
import dk.eb.android.app.R
import dk.eb.android.app.databinding.ListItemArticleBindingImpl
import dk.eb.android.app.news.FrontpageQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(HostTestRunner::class)
class ArticleAdapterTest {
    /**
     * Rows inflate from this context, so the layout sees the app's news theme rather than the bare
     * application's.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_News)
    private val adapter = ArticleAdapter { }
    /**
     * Only the parent for created holders; rows are inflated against it but never attached or laid
     * out.
     */
    private val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    /**
     * Items differ only by id, section and the two flags, and the id is folded into the headline,
     * URL and home label.
     */
    private fun article(id: Int, section: String?, premium: Boolean = false, breaking: Boolean = false) = FrontpageQuery.List(
        id, "Overskrift $id", null, "https://news.example/a/$id", null, premium, breaking, "Hjem $id", section,
    )

    /**
     * Each call creates a fresh holder and binds it at that position of the list submitted last.
     */
    private fun bound(position: Int): ArticleViewHolder =
        adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }

    /**
     * Reads the generated binding's mboundView1 background, which must be a ColorDrawable or the
     * cast throws.
     */
    private fun cardColour(holder: ArticleViewHolder) =
        ((holder.binding as ListItemArticleBindingImpl).mboundView1.background as ColorDrawable).color

    @Test
    fun breakingNewsTakesTheBreakingColourWithBlackTextAndUnknownSectionsBlack() {
        // Item 2 is breaking in the "biler" section, and item 3 names a section that matches none
        // the app knows.
        adapter.submitList(listOf(article(2, "biler", breaking = true), article(3, "findes-ikke")))

        val breaking = bound(0)
        // The breaking colour wins over the colour the "biler" section would give.
        assertEquals(context.getColor(R.color.section_breaking_news), cardColour(breaking))
        assertEquals(Color.BLACK, breaking.binding.articleTitle.currentTextColor)
        assertEquals(View.GONE, breaking.binding.articlePlusImage.visibility)
        assertEquals(Color.BLACK, cardColour(bound(1)))
    }
}
