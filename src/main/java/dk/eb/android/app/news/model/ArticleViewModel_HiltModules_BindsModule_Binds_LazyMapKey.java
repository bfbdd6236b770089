/*
 * Holds the static int mapKey constant for the ArticleViewModel BindsModule binding and nothing
 * else.
 */
package dk.eb.android.app.news.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ArticleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int mapKey = 0;
}
