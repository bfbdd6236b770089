/*
 * Describes one GraphQL mutation that sends an event with its metadata and reads back the
 * resulting userEventTriggered object. The two constructor values are written as variables through
 * PostEventMutation_VariablesAdapter. The reply is parsed into Data through
 * PostEventMutation_ResponseAdapter. The id, name and document methods return the constants in the
 * companion object.
 */
package dk.eb.android.app.user.event

import com.apollographql.apollo3.api.obj

class PostEventMutation(
  val metadata: String,
  val event: String,
) : com.apollographql.apollo3.api.Mutation<PostEventMutation.Data> {
  /**
   * obj() wraps the Data adapter so that the response is read and written as one JSON object
   * around its fields.
   */
  override fun adapter(): com.apollographql.apollo3.api.ObjectAdapter<Data> = dk.eb.android.app.user.event.adapter.PostEventMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    dk.eb.android.app.user.event.adapter.PostEventMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = dk.eb.android.app.user.event.type.Mutation.type
  )
  .selections(selections = dk.eb.android.app.user.event.selections.PostEventMutationSelections.userEventTriggeredSelection)
  .build()

  /**
   * Data requires userEventTriggered. UserEventTriggered lets metadata be null, even though the
   * metadata variable that is sent is a non-null String.
   */
  data class Data(
    val userEventTriggered: UserEventTriggered,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class UserEventTriggered(
    val event: String,
    val metadata: String?,
  )

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = DOCUMENT

  /**
   * Two mutations are equal when both metadata and event match. hashCode combines the same two
   * fields: for example, field hashes 1 and 2 give 31 * 1 + 2 = 33.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PostEventMutation) return false
    return metadata == other.metadata && event == other.event
  }

  override fun hashCode(): Int {
    var result = metadata.hashCode()
    result = 31 * result + event.hashCode()
    return result
  }

  override fun toString(): String = "PostEventMutation(metadata=$metadata, event=$event)"

  companion object {
    const val OPERATION_ID: String =
        "2c0c7f31178821c41f502a766adbb6e3cde2c2093d0141f0240326bed8b257ed"

    const val OPERATION_NAME: String = "PostEvent"

    const val DOCUMENT: String =
        "mutation PostEvent(\$metadata: String!, \$event: String!) { userEventTriggered(metadata: \$metadata, event: \$event) { event metadata } }"
  }
}
