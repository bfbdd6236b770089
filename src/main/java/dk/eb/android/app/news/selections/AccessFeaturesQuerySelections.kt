/*
 * Describes the accessFeatures query's response shape for Apollo: a required list of required
 * AccessFeature objects, each selecting only its required id, fetched with the userId argument
 * taken from the operation's variables.
 */
package dk.eb.android.app.news.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import dk.eb.android.app.news.type.AccessFeature
import dk.eb.android.app.news.type.GraphQLID

public object AccessFeaturesQuerySelections {
  /**
   * Must stay above __root, since object properties initialize in textual order and __root reads
   * this list.
   */
  private val __accessFeatures: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessFeatures",
      type = AccessFeature.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder("userId", CompiledVariable("userId")).build()
    ))
    .selections(__accessFeatures)
    .build()
  )
}
