/*
 * Maps the schema's Int scalar to kotlin.Int, as used by article ids.
 */
package dk.eb.android.app.news.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
