package dk.eb.android.app.news.type

public class Query {
  /**
   * The companion is empty, and the root selections never reference Query.
   */
  public companion object
}
