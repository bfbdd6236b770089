/*
 * Writes the variables of AccessFeaturesQuery as JSON; reading them back is not supported.
 */
package dk.eb.android.app.news.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import dk.eb.android.app.news.AccessFeaturesQuery

class AccessFeaturesQuery_VariablesAdapter : Adapter<AccessFeaturesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccessFeaturesQuery {
    // This adapter only serializes; fromJson fails at once with IllegalStateException for any
    // input.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AccessFeaturesQuery
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  companion object {
    fun writeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccessFeaturesQuery
    ) {
      // writeVariables does not begin or end the JSON object; the caller must have one open before
      // calling it.
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
  }
}
