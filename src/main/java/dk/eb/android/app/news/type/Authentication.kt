/*
 * Holds the Authentication schema object type returned by the authenticate root field.
 */
package dk.eb.android.app.news.type

import com.apollographql.apollo3.api.ObjectType

public class Authentication {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Authentication").build()
  }
}
