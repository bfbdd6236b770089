/*
 * Maps the schema's ID scalar to kotlin.String for identifier fields.
 */
package dk.eb.android.app.news.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
