/*
 * Describes the Frontpage GraphQL query, which requests the list named forside with each item's
 * id, title, date, links, flags and sections. The query takes no variables, and adapter() reads
 * the reply into Data, a list of List items.
 */
package dk.eb.android.app.news

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import dk.eb.android.app.news.adapter.FrontpageQuery_ResponseAdapter
import dk.eb.android.app.news.selections.FrontpageQuerySelections

/**
 * The front page article list
 */
class FrontpageQuery() : Query<FrontpageQuery.Data> {
  override fun name(): String = "Frontpage"

  override fun document(): String =
      "query Frontpage { list(name: \"forside\") { id title publishedDate url imageUrl premium breaking homeSection topSection } }"

  override fun id(): String = "da32d63c6bcdc4e7c6f16c983c68ae40aa6f0fa603dc01a52930fadee6f5f417"

  /**
   * Empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<Data> = FrontpageQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = dk.eb.android.app.news.type.Query.type
  )
  .selections(selections = FrontpageQuerySelections.__root)
  .build()

  /**
   * Any two FrontpageQuery instances are equal because the class holds no state, and hashing the
   * class keeps hashCode consistent with this.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == FrontpageQuery::class.java

  override fun hashCode(): Int = FrontpageQuery::class.hashCode()

  /**
   * kotlin.collections.List is spelled out because the nested class List shadows that name inside
   * this class.
   */
  data class Data(
    val list: kotlin.collections.List<List>
  ) : Query.Data

  /**
   * publishedDate, imageUrl, homeSection and topSection may be null, and the other fields are
   * non-null.
   */
  data class List(
    val id: Int,
    val title: String,
    val publishedDate: String?,
    val url: String,
    val imageUrl: String?,
    val premium: Boolean,
    val breaking: Boolean,
    val homeSection: String?,
    val topSection: String?
  )

  companion object
}
