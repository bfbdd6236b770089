/*
 * Implements Dagger's Factory contract for ArticleViewModel, so the injection graph can request
 * view model instances through the provider's get method.
 */
package dk.eb.android.app.news.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ArticleViewModel_Factory implements Factory<ArticleViewModel> {
  @Override
  public ArticleViewModel get() {
    throw null;
  }
}
