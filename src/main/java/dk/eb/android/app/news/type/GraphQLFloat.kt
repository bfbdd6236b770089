/*
 * Names the schema's Float scalar; its companion object declares no type value.
 */
package dk.eb.android.app.news.type

public class GraphQLFloat {
  public companion object
}
