/*
 * Reads and writes the JSON body of a PostEvent reply. Data handles the top-level object and hands
 * the nested userEventTriggered object to UserEventTriggered. Each fromJson matches incoming field
 * names by their index in its own RESPONSE_NAMES.
 */
package dk.eb.android.app.user.event.adapter

import com.apollographql.apollo3.api.obj

/**
 * @see [dk.eb.android.app.user.event.PostEventMutation]
 */
class PostEventMutation_ResponseAdapter {
  /**
   * @see [dk.eb.android.app.user.event.PostEventMutation.Data]
   */
  object Data : com.apollographql.apollo3.api.Adapter<dk.eb.android.app.user.event.PostEventMutation.Data> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): dk.eb.android.app.user.event.PostEventMutation.Data {
      // Starts as null, so a reply without userEventTriggered fails at the !! below with a
      // NullPointerException instead of producing Data.
      var userEventTriggered: dk.eb.android.app.user.event.PostEventMutation.UserEventTriggered? = null
      loop@ while (true) {
        // selectName gives the index in RESPONSE_NAMES of the next field name. Any other result
        // ends the loop, so the list order must match the branch numbers.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the nested adapter open and close the inner JSON object around its two
          // fields.
          0 -> userEventTriggered = dk.eb.android.app.user.event.adapter.PostEventMutation_ResponseAdapter.UserEventTriggered.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return dk.eb.android.app.user.event.PostEventMutation.Data(
          userEventTriggered = userEventTriggered!!
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: dk.eb.android.app.user.event.PostEventMutation.Data) {
      // Only the field name and value are written here; the enclosing object is opened by the
      // wrapper around this adapter, such as obj().
      writer.name("userEventTriggered")
      dk.eb.android.app.user.event.adapter.PostEventMutation_ResponseAdapter.UserEventTriggered.obj().toJson(writer, customScalarAdapters, value.userEventTriggered)
    }

    val RESPONSE_NAMES: List<String> = listOf("userEventTriggered")
  }

  /**
   * @see [dk.eb.android.app.user.event.PostEventMutation.UserEventTriggered]
   */
  object UserEventTriggered : com.apollographql.apollo3.api.Adapter<dk.eb.android.app.user.event.PostEventMutation.UserEventTriggered> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): dk.eb.android.app.user.event.PostEventMutation.UserEventTriggered {
      var event: String? = null
      var metadata: String? = null
      // Fields may arrive in any order, for example metadata before event, since each is assigned
      // by the index of the name as it appears.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> event = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> metadata = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // event must have been read, or !! throws. metadata stays null both when the field is
      // missing and when its JSON value is null.
      return dk.eb.android.app.user.event.PostEventMutation.UserEventTriggered(
          event = event!!,
          metadata = metadata
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: dk.eb.android.app.user.event.PostEventMutation.UserEventTriggered) {
      writer.name("event")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.event)
      writer.name("metadata")
      com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }

    /**
     * Index 0 maps to event and 1 to metadata, matching the when branches above.
     */
    val RESPONSE_NAMES: List<String> = listOf("event", "metadata")
  }
}
