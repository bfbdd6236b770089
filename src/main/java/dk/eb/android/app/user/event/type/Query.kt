package dk.eb.android.app.user.event.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    /**
     * Schema type named Query, the type of the query's root field.
     */
    val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
