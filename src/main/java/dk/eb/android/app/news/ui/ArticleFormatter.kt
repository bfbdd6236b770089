/*
 * Turns a front page article into the colours, visibilities, title and section label a row shows.
 * The first call reads the section colour array into a map keyed by each colour's resource entry
 * name. That map is kept for every later call, whatever resources are passed. Breaking articles
 * take the breaking colour with black text; other articles match their top section against the
 * keys, and no match gives black.
 */
package dk.eb.android.app.news.ui

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import dk.eb.android.app.R
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging
import dk.eb.android.app.news.FrontpageQuery
import dk.eb.android.app.news.model.ArticleProperties

object ArticleFormatter {
    private val logTag: String? = ArticleFormatter::class.simpleName
    private var sectionColours: Map<String, Int>? = null

    fun getArticleProperties(resources: Resources, item: FrontpageQuery.List): ArticleProperties {
        val artColour: Int?

        if (sectionColours == null) {
            Logging.log(LogLevel.DEBUG, logTag, "Assembling news article section colours")
            val colourArray = resources.obtainTypedArray(R.array.article_section_colors)
            // Each array entry must reference a colour resource: a literal gives id -1, and
            // getResourceEntryName then throws.
            sectionColours =
                (0 until colourArray.length()).associate { index ->
                    resources.getResourceEntryName(colourArray.getResourceId(index, -1)) to
                            colourArray.getColor(index, -1)
                }
            colourArray.recycle()
        }

        if (item.breaking)
            artColour = sectionColours!!["section_breaking_news"]
        else
            artColour = when(item.topSection) {
                null -> null
                "no_network" -> sectionColours!!["section_no_network"]
                else -> sectionColours!!.entries.find { entry ->
                    entry.key.startsWith("section_${item.topSection.replace("-", "_").lowercase()}")
                }?.value
            }

        val textColour = if (item.breaking) Color.BLACK else Color.WHITE
        val premiumVisibility = if (item.premium) View.VISIBLE else View.GONE
        val imageUrl = item.imageUrl
        val imageVisibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

        val sectionName = item.homeSection ?: "Unknown"

        // Sections without a configured colour fall back to black
        return ArticleProperties(artColour ?: Color.BLACK, textColour, premiumVisibility, imageVisibility, item.title, sectionName)
    }
}
