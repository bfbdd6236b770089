package dk.eb.android.app.news.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import dk.eb.android.app.news.AccessFeaturesQuery

/**
 * Query variables are only ever written; reading them back always throws.
 */
class AccessFeaturesQuery_VariablesAdapter : Adapter<AccessFeaturesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccessFeaturesQuery {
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
      // The value argument is never read here, so every query instance produces the same
      // variables.
      writer.name("userId")
      // the variable is always written as null
      @Suppress("UNCHECKED_CAST")
      (StringAdapter as Adapter<String?>).toJson(writer, customScalarAdapters, null)
    }
  }
}
