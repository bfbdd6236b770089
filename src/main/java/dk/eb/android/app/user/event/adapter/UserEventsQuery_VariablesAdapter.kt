/*
 * Writes the single UserEvents variable, prefix, into a JSON object the caller has already opened.
 */
package dk.eb.android.app.user.event.adapter

import com.apollographql.apollo3.api.PresentAdapter

/**
 * @see [dk.eb.android.app.user.event.UserEventsQuery]
 */
object UserEventsQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<dk.eb.android.app.user.event.UserEventsQuery> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): dk.eb.android.app.user.event.UserEventsQuery {
    // Only the write direction is supported; reading throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: dk.eb.android.app.user.event.UserEventsQuery) {
    writer.name("prefix")
    // PresentAdapter unwraps the Optional.Present value and passes it to NullableStringAdapter. So
    // prefix "ab" writes "prefix": "ab", and a null prefix writes "prefix": null.
    PresentAdapter(com.apollographql.apollo3.api.NullableStringAdapter).toJson(writer, customScalarAdapters, value.prefix)
  }
}
