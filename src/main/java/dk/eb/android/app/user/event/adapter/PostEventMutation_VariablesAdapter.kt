/*
 * Writes the PostEvent variables metadata and event, in that order, as two JSON strings into an
 * object the caller has already opened.
 */
package dk.eb.android.app.user.event.adapter

/**
 * @see [dk.eb.android.app.user.event.PostEventMutation]
 */
object PostEventMutation_VariablesAdapter : com.apollographql.apollo3.api.Adapter<dk.eb.android.app.user.event.PostEventMutation> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): dk.eb.android.app.user.event.PostEventMutation {
    // This adapter only writes variables; any attempt to read them throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: dk.eb.android.app.user.event.PostEventMutation) {
    writer.name("metadata")
    // StringAdapter takes non-null values, matching the String! variables declared in the document
    // string.
    com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    writer.name("event")
    com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.event)
  }
}
