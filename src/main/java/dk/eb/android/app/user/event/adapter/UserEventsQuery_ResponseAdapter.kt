/*
 * Reads and writes the JSON body of a UserEvents reply. Data handles the userEvents array by
 * wrapping the UserEvent adapter in a ListAdapter. UserEvent reads each element's event and
 * metadata by their index in RESPONSE_NAMES.
 */
package dk.eb.android.app.user.event.adapter

import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.obj

/**
 * @see [dk.eb.android.app.user.event.UserEventsQuery]
 */
class UserEventsQuery_ResponseAdapter {
  /**
   * @see [dk.eb.android.app.user.event.UserEventsQuery.Data]
   */
  object Data : com.apollographql.apollo3.api.Adapter<dk.eb.android.app.user.event.UserEventsQuery.Data> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): dk.eb.android.app.user.event.UserEventsQuery.Data {
      // Stays null until the userEvents name is seen. If the reply lacks it, the !! below throws
      // instead of returning Data.
      var userEvents: List<dk.eb.android.app.user.event.UserEventsQuery.UserEvent>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // ListAdapter reads a JSON array and applies the wrapped object adapter to each element,
          // so an array of two objects yields a two-item list and [] yields an empty one.
          0 -> userEvents = ListAdapter(dk.eb.android.app.user.event.adapter.UserEventsQuery_ResponseAdapter.UserEvent.obj()).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return dk.eb.android.app.user.event.UserEventsQuery.Data(
          userEvents = userEvents!!
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: dk.eb.android.app.user.event.UserEventsQuery.Data) {
      writer.name("userEvents")
      // Writing mirrors reading: the same ListAdapter pairing emits the list as a JSON array of
      // objects.
      ListAdapter(dk.eb.android.app.user.event.adapter.UserEventsQuery_ResponseAdapter.UserEvent.obj()).toJson(writer, customScalarAdapters, value.userEvents)
    }

    val RESPONSE_NAMES: List<String> = listOf("userEvents")
  }

  /**
   * @see [dk.eb.android.app.user.event.UserEventsQuery.UserEvent]
   */
  object UserEvent : com.apollographql.apollo3.api.Adapter<dk.eb.android.app.user.event.UserEventsQuery.UserEvent> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): dk.eb.android.app.user.event.UserEventsQuery.UserEvent {
      var event: String? = null
      var metadata: String? = null
      loop@ while (true) {
        // Index 0 is event and 1 is metadata. Any other result, such as when no listed names
        // remain, ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> event = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> metadata = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // event is required, and !! throws if it was never read. metadata may be null, both when
      // absent and when given as JSON null.
      return dk.eb.android.app.user.event.UserEventsQuery.UserEvent(
          event = event!!,
          metadata = metadata
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: dk.eb.android.app.user.event.UserEventsQuery.UserEvent) {
      // event is always written. metadata is written even when it is null, as a JSON null.
      writer.name("event")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.event)
      writer.name("metadata")
      com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }

    val RESPONSE_NAMES: List<String> = listOf("event", "metadata")
  }
}
