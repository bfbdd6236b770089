/*
 * Groups the display values of one article card: colours, visibilities and texts.
 */
package dk.eb.android.app.news.model

data class ArticleProperties(
  val cardBackgroundColor: Int,
  val textColour: Int,
  val premiumIconVisibility: Int,
  val imageVisibility: Int,
  val titleText: String,
  val sectionNameText: String)
