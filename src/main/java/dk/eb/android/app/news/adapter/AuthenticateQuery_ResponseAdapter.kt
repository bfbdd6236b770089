/*
 * Maps the JSON response of AuthenticateQuery to its Data, Authenticate and User objects and back.
 * Data reads the authenticate object through Authenticate, which reads four booleans and an
 * optional user object through User. Each fromJson loops over field names until selectName yields
 * an index with no branch, then builds the object. toJson writes the same fields in the same
 * order, with obj() adding the braces around nested objects.
 */
package dk.eb.android.app.news.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import dk.eb.android.app.news.AuthenticateQuery

class AuthenticateQuery_ResponseAdapter {
  object Data : Adapter<AuthenticateQuery.Data> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AuthenticateQuery.Data {
      var _authenticate: AuthenticateQuery.Authenticate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the adapter so the nested JSON object is opened before and closed after
          // Authenticate reads its fields.
          0 -> _authenticate = Authenticate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing authenticate leaves null, and the !! throws NullPointerException instead of
      // returning partial data.
      return AuthenticateQuery.Data(
        authenticate = _authenticate!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AuthenticateQuery.Data
    ) {
      writer.name("authenticate")
      // Writes the nested authenticate object with the same obj() wrapper used for reading.
      Authenticate.obj().toJson(writer, customScalarAdapters, value.authenticate)
    }

    val RESPONSE_NAMES: List<String> = listOf("authenticate")
  }

  object Authenticate : Adapter<AuthenticateQuery.Authenticate> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AuthenticateQuery.Authenticate {
      var _authorized: Boolean? = null
      var _activated: Boolean? = null
      var _lockedOut: Boolean? = null
      var _foundMatchingUser: Boolean? = null
      var _user: AuthenticateQuery.User? = null
      while (true) {
        // Branch numbers follow RESPONSE_NAMES: for example the name lockedOut sits at index 2 and
        // lands in _lockedOut.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _authorized = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _activated = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _lockedOut = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _foundMatchingUser = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Only user may be absent or null; nullable() returns null for a JSON null instead of
          // calling User.
          4 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each boolean is required, so if the response omits foundMatchingUser, its !! throws, while
      // a missing user simply stays null.
      return AuthenticateQuery.Authenticate(
        authorized = _authorized!!,
        activated = _activated!!,
        lockedOut = _lockedOut!!,
        foundMatchingUser = _foundMatchingUser!!,
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AuthenticateQuery.Authenticate
    ) {
      writer.name("authorized")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.authorized)
      writer.name("activated")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.activated)
      writer.name("lockedOut")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.lockedOut)
      writer.name("foundMatchingUser")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.foundMatchingUser)
      writer.name("user")
      // A null user is written as JSON null through nullable(), so toJson always emits all five
      // names.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "authorized",
        "activated",
        "lockedOut",
        "foundMatchingUser",
        "user")
  }

  object User : Adapter<AuthenticateQuery.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AuthenticateQuery.User {
      // All five user fields start null so that a missing one can be detected at construction.
      var _identifier: String? = null
      var _username: String? = null
      var _firstname: String? = null
      var _lastname: String? = null
      var _deactivated: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _identifier = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _username = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _firstname = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastname = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _deactivated = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every user field is required: one absent name, such as deactivated, makes its !! throw
      // NullPointerException.
      return AuthenticateQuery.User(
        identifier = _identifier!!,
        username = _username!!,
        firstname = _firstname!!,
        lastname = _lastname!!,
        deactivated = _deactivated!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AuthenticateQuery.User
    ) {
      writer.name("identifier")
      StringAdapter.toJson(writer, customScalarAdapters, value.identifier)
      writer.name("username")
      StringAdapter.toJson(writer, customScalarAdapters, value.username)
      writer.name("firstname")
      StringAdapter.toJson(writer, customScalarAdapters, value.firstname)
      writer.name("lastname")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastname)
      writer.name("deactivated")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deactivated)
    }

    /**
     * Keep this list and the when branches in step; inserting a name shifts every later index.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "identifier",
        "username",
        "firstname",
        "lastname",
        "deactivated")
  }
}
