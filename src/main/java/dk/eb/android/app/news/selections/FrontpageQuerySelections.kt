/*
 * Describes the front page query's response shape for Apollo. The root list field is called with
 * the fixed name argument "forside" and returns a required list whose ListArticle items may be
 * null. Each item selects id, title, url, premium and breaking as required values, and
 * publishedDate, imageUrl, homeSection and topSection as optional ones.
 */
package dk.eb.android.app.news.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import dk.eb.android.app.news.type.GraphQLBoolean
import dk.eb.android.app.news.type.GraphQLInt
import dk.eb.android.app.news.type.GraphQLString
import dk.eb.android.app.news.type.ListArticle

public object FrontpageQuerySelections {
  /**
   * ArticleFormatter falls back on the optional fields: a missing imageUrl hides the image and a
   * missing homeSection shows as Unknown.
   */
  private val __articleFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "publishedDate",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "premium",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "breaking",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "homeSection",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "topSection",
      type = GraphQLString.type
    ).build(),
  )

  /**
   * The argument is a literal, not a variable, so this selection always requests the same list.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "list",
      type = ListArticle.type.list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder("name", "forside").build()
    ))
    .selections(__articleFields)
    .build()
  )
}
