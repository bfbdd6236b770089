/*
 * Holds the AccessFeature schema object type referenced by the access features selections.
 */
package dk.eb.android.app.news.type

import com.apollographql.apollo3.api.ObjectType

public class AccessFeature {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AccessFeature").build()
  }
}
