/*
 * Builds the Apollo compiled selection for the userEventTriggered mutation. It binds two arguments
 * to the event and metadata variables, returns a non-null UserEvent, and reads a required event
 * string and an optional metadata string from it.
 */
package dk.eb.android.app.user.event.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import dk.eb.android.app.user.event.type.GraphQLString
import dk.eb.android.app.user.event.type.UserEvent

internal object PostEventMutationSelections {
  val postEventFields = listOf(
    CompiledField.Builder(
      name = "event",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "metadata",
      type = GraphQLString.type
    )
        .build()
  )

  /**
   * Declared after postEventFields because object properties initialize in order, and swapping
   * them would pass null into selections.
   */
  val userEventTriggeredSelection = listOf(
    CompiledField.Builder(
      name = "userEventTriggered",
      type = UserEvent.userEventObjectType.notNull()
    )
        .arguments(listOf(CompiledArgument.Builder("event", CompiledVariable("event"))
            .build(), CompiledArgument.Builder("metadata", CompiledVariable("metadata"))
            .build()))
        .selections(postEventFields)
        .build()
  )
}
