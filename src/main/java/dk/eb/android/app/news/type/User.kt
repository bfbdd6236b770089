/*
 * Holds the User schema object type for the optional user in authentication results.
 */
package dk.eb.android.app.news.type

import com.apollographql.apollo3.api.ObjectType

public class User {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("User").build()
  }
}
