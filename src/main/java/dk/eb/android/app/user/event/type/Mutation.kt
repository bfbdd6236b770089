package dk.eb.android.app.user.event.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    /**
     * Schema type named Mutation, the type of the mutation's root field.
     */
    val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
  }
}
