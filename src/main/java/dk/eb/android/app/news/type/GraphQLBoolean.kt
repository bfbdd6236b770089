/*
 * Maps the schema's Boolean scalar to kotlin.Boolean for the selections' flag fields.
 */
package dk.eb.android.app.news.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
