/*
 * Implements Dagger's Factory contract for NewsRepository, so injection code can request that type
 * through the provider's get method.
 */
package dk.eb.android.app.news.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsRepository_Factory implements Factory<NewsRepository> {
  @Override
  public NewsRepository get() {
    throw null;
  }
}
