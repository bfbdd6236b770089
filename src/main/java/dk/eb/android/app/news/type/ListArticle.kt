/*
 * Holds the ListArticle schema object type for items of the front page list.
 */
package dk.eb.android.app.news.type

import com.apollographql.apollo3.api.ObjectType

public class ListArticle {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ListArticle").build()
  }
}
