/*
 * Describes the authenticate query's response shape for Apollo, passing the username and password
 * operation variables as field arguments. The root field returns a required Authentication object
 * with four required flags and an optional user. When user is present, its identifier, names,
 * username and deactivated flag are all required. The nested lists feed __root and so are declared
 * before it.
 */
package dk.eb.android.app.news.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import dk.eb.android.app.news.type.Authentication
import dk.eb.android.app.news.type.GraphQLBoolean
import dk.eb.android.app.news.type.GraphQLID
import dk.eb.android.app.news.type.GraphQLString
import dk.eb.android.app.news.type.User

public object AuthenticateQuerySelections {
  /**
   * Selected only inside a non-null user, so a null user carries none of these fields.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "identifier",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "username",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "firstname",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastname",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deactivated",
      type = GraphQLBoolean.type.notNull()
    ).build(),
  )

  /**
   * user is the one nullable field here, so callers must handle an Authentication with no user.
   */
  private val __authenticate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "authorized",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "activated",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lockedOut",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "foundMatchingUser",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .selections(__user)
    .build()
  )

  /**
   * Both arguments are variables, so their values come from the operation at execution time rather
   * than being fixed here.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "authenticate",
      type = Authentication.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder("password", CompiledVariable("password")).build(),
      CompiledArgument.Builder("username", CompiledVariable("username")).build()
    ))
    .selections(__authenticate)
    .build()
  )
}
