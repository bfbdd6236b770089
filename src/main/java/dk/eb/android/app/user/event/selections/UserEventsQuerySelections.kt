/*
 * Builds the Apollo compiled selection for the userEvents query. It binds one prefix argument to
 * the prefix variable and returns a non-null list of non-null UserEvent objects, each read for a
 * required event string and an optional metadata string.
 */
package dk.eb.android.app.user.event.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import dk.eb.android.app.user.event.type.GraphQLString
import dk.eb.android.app.user.event.type.UserEvent

internal object UserEventsQuerySelections {
  val userEventFieldSelection = listOf(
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
   * Must stay below userEventFieldSelection, which has to be initialized before it is passed in
   * here.
   */
  val userEventsSelection = listOf(
    CompiledField.Builder(
      name = "userEvents",
      type = UserEvent.userEventObjectType.notNull().list().notNull()
    )
        .arguments(listOf(CompiledArgument.Builder("prefix", CompiledVariable("prefix"))
            .build()))
        .selections(userEventFieldSelection)
        .build()
  )
}
