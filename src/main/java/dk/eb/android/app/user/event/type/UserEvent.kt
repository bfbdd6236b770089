/*
 * Defines the UserEvent object type used as the result type by both selections.
 */
package dk.eb.android.app.user.event.type

import com.apollographql.apollo3.api.ObjectType

class UserEvent {
  companion object {
    val userEventObjectType: ObjectType = ObjectType.Builder(name = "UserEvent")
        .build()
  }
}
