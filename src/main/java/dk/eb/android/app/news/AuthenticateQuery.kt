/*
 * Describes the Authenticate GraphQL query, which sends a username and password and reads back
 * account status flags plus an optional user record. serializeVariables hands both values to the
 * generated variables adapter. adapter() parses the reply into Data, whose Authenticate holds four
 * flags and a nullable User. Equality and hashing use both credentials, so two instances built
 * from the same pair work as the same key.
 */
package dk.eb.android.app.news

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import dk.eb.android.app.news.adapter.AuthenticateQuery_ResponseAdapter
import dk.eb.android.app.news.adapter.AuthenticateQuery_VariablesAdapter
import dk.eb.android.app.news.selections.AuthenticateQuerySelections

/**
 * username and password are the document's two required variables, which
 * AuthenticateQuery_VariablesAdapter writes.
 */
class AuthenticateQuery(val username: String, val password: String) : Query<AuthenticateQuery.Data> {
  override fun name(): String = "Authenticate"

  override fun document(): String =
      "query Authenticate(\$username: String!, \$password: String!) { authenticate(username: \$username, password: \$password) { authorized activated lockedOut foundMatchingUser user { identifier username firstname lastname deactivated } } }"

  override fun id(): String = "23ca453f42c3256262db140a0839a835e1b0fce5827492ebde12bb21aae117fc"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AuthenticateQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  /**
   * Reads the whole reply into Data through the generated response adapter.
   */
  override fun adapter(): ObjectAdapter<Data> = AuthenticateQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response tree from the schema's Query type down through the selections in
   * AuthenticateQuerySelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = dk.eb.android.app.news.type.Query.type
  )
  .selections(selections = AuthenticateQuerySelections.__root)
  .build()

  /**
   * Instances with the same username and password are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is AuthenticateQuery) {
      return false
    }
    return username == other.username && password == other.password
  }

  /**
   * Combines both hashes with the usual 31 multiplier. For example, username "a" (hash 97) and
   * password "b" (hash 98) give 31 * 97 + 98 = 3105.
   */
  override fun hashCode(): Int = 31 * username.hashCode() + password.hashCode()

  override fun toString(): String = "AuthenticateQuery(username=$username, password=$password)"

  data class Data(
    val authenticate: Authenticate
  ) : Query.Data

  /**
   * The fields match the authenticate selection in the document, and only user is nullable.
   */
  data class Authenticate(
    val authorized: Boolean,
    val activated: Boolean,
    val lockedOut: Boolean,
    val foundMatchingUser: Boolean,
    val user: User?
  )

  /**
   * The five fields match the user selection in the document, and none of them is nullable.
   */
  data class User(
    val identifier: String,
    val username: String,
    val firstname: String,
    val lastname: String,
    val deactivated: Boolean
  )

  companion object
}
