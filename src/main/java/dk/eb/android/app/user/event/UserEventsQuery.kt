/*
 * Describes one GraphQL query that lists user events, optionally filtered by a prefix, and parses
 * them into Data. The prefix is written through UserEventsQuery_VariablesAdapter and the reply is
 * parsed through UserEventsQuery_ResponseAdapter. The id, name and document methods return the
 * companion constants.
 */
package dk.eb.android.app.user.event

import com.apollographql.apollo3.api.obj

class UserEventsQuery(
  val prefix: com.apollographql.apollo3.api.Optional.Present<kotlin.String?>,
) : com.apollographql.apollo3.api.Query<UserEventsQuery.Data> {
  override fun adapter(): com.apollographql.apollo3.api.ObjectAdapter<Data> = dk.eb.android.app.user.event.adapter.UserEventsQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    dk.eb.android.app.user.event.adapter.UserEventsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = dk.eb.android.app.user.event.type.Query.type
  )
  .selections(selections = dk.eb.android.app.user.event.selections.UserEventsQuerySelections.userEventsSelection)
  .build()

  /**
   * userEvents is non-null, so the list itself is never null, though it may be empty. Any entry
   * may carry a null metadata.
   */
  data class Data(
    val userEvents: List<UserEvent>,
  ) : com.apollographql.apollo3.api.Query.Data

  data class UserEvent(
    val event: String,
    val metadata: String?,
  )

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = DOCUMENT

  /**
   * Equality and hashCode depend only on prefix, so two queries built with the same prefix value
   * compare equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserEventsQuery) return false
    return prefix == other.prefix
  }

  override fun hashCode(): Int = prefix.hashCode()

  override fun toString(): String = "UserEventsQuery(prefix=$prefix)"

  companion object {
    const val OPERATION_ID: String =
        "d742291777c3d331bf77659ff58551c2ded62a2ef47d699166577a1a8d05491f"

    const val OPERATION_NAME: String = "UserEvents"

    const val DOCUMENT: String =
        "query UserEvents(\$prefix: String) { userEvents(prefix: \$prefix) { event metadata } }"
  }
}
