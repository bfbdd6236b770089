/*
 * Maps the schema's String scalar to kotlin.String for the selections' text fields.
 */
package dk.eb.android.app.news.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
