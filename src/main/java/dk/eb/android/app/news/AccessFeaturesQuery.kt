/*
 * Describes the accessFeatures GraphQL query for the Apollo Kotlin runtime, which asks for the ids
 * of one user's access features. The runtime takes the operation text from document() and the
 * variables from serializeVariables. It reads the reply through adapter() into Data, a list of
 * AccessFeature items that each hold only an id.
 */
package dk.eb.android.app.news

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import dk.eb.android.app.news.adapter.AccessFeaturesQuery_ResponseAdapter
import dk.eb.android.app.news.adapter.AccessFeaturesQuery_VariablesAdapter
import dk.eb.android.app.news.selections.AccessFeaturesQuerySelections

/**
 * userId is the document's $userId: ID!, which AccessFeaturesQuery_VariablesAdapter writes.
 */
class AccessFeaturesQuery(val userId: String) : Query<AccessFeaturesQuery.Data> {
  override fun name(): String = "accessFeatures"

  override fun document(): String =
      "query accessFeatures(\$userId: ID!) { accessFeatures(userId: \$userId) { id } }"

  override fun id(): String = "b4bc7fc835ca0b6652dd967b2837c38d32f08f6e9d7c25bf799b95d809183a1b"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AccessFeaturesQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated response adapter so that it reads the JSON object for Data.
   */
  override fun adapter(): ObjectAdapter<Data> = AccessFeaturesQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response tree from the schema's Query type down through the selections in
   * AccessFeaturesQuerySelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = dk.eb.android.app.news.type.Query.type
  )
  .selections(selections = AccessFeaturesQuerySelections.__root)
  .build()

  /**
   * Instances with the same userId are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is AccessFeaturesQuery) {
      return false
    }
    return userId == other.userId
  }

  /**
   * Hashes only userId, which matches equals.
   */
  override fun hashCode(): Int = userId.hashCode()

  override fun toString(): String = "AccessFeaturesQuery(userId=$userId)"

  /**
   * accessFeatures is non-nullable here, so a user with no features gives an empty list.
   */
  data class Data(
    val accessFeatures: List<AccessFeature>
  ) : Query.Data

  data class AccessFeature(
    val id: String
  )

  companion object
}
