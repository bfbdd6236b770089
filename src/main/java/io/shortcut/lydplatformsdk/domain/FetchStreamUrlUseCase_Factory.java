/*
 * Dagger Factory for FetchStreamUrlUseCase; get() is what Dagger calls for an instance, and the
 * shown body throws a NullPointerException through throw null.
 */
package io.shortcut.lydplatformsdk.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FetchStreamUrlUseCase_Factory implements Factory<FetchStreamUrlUseCase> {
  @Override
  public FetchStreamUrlUseCase get() {
    throw null;
  }
}
