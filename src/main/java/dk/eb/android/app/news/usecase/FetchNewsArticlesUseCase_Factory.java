/*
 * Implements Dagger's Factory contract for FetchNewsArticlesUseCase, so injection code can request
 * that use case through the provider's get method.
 */
package dk.eb.android.app.news.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchNewsArticlesUseCase_Factory implements Factory<FetchNewsArticlesUseCase> {
  @Override
  public FetchNewsArticlesUseCase get() {
    throw null;
  }
}
