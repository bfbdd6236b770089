/*
 * Writes the username and password variables of AuthenticateQuery as JSON; parsing them back
 * always throws.
 */
package dk.eb.android.app.news.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import dk.eb.android.app.news.AuthenticateQuery

class AuthenticateQuery_VariablesAdapter : Adapter<AuthenticateQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AuthenticateQuery {
    // Every call fails with IllegalStateException, whatever the reader holds.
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
    fun writeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AuthenticateQuery
    ) {
      // Fields go out in a fixed order, username then password, inside an object the caller must
      // already have opened; this method writes neither brace.
      writer.name("username")
      StringAdapter.toJson(writer, customScalarAdapters, value.username)
      writer.name("password")
      StringAdapter.toJson(writer, customScalarAdapters, value.password)
    }
  }
}
