/*
 * Maps the GraphQL String scalar to kotlin.String for the selections' field types.
 */
package dk.eb.android.app.user.event.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "String", className = "kotlin.String")
  }
}
