package dk.eb.android.app.news.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import dk.eb.android.app.news.AuthenticateQuery

/**
 * Writes the authenticate variables; fromJson always throws because variables are never read back.
 */
class AuthenticateQuery_VariablesAdapter : Adapter<AuthenticateQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AuthenticateQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AuthenticateQuery
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  companion object {
    /**
     * The cast lets StringAdapter accept null. value is never read, so every query instance writes
     * the same two fields.
     */
    fun writeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AuthenticateQuery
    ) {
      // both variables are always written as null
      @Suppress("UNCHECKED_CAST")
      val stringAdapter = StringAdapter as Adapter<String?>
      // username and password are written in this fixed order.
      writer.name("username")
      stringAdapter.toJson(writer, customScalarAdapters, null)
      writer.name("password")
      stringAdapter.toJson(writer, customScalarAdapters, null)
    }
  }
}
