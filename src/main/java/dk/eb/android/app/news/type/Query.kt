package dk.eb.android.app.news.type

import com.apollographql.apollo3.api.ObjectType

public class Query {
  public companion object {
    /**
     * Schema type named Query, the type of each operation's root field.
     */
    public val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
