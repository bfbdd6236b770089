/*
 * Dagger Factory for LocalProgressObserverUseCase; Dagger calls get() for the use case, and the
 * shown body throws a NullPointerException through throw null on every call.
 */
package io.shortcut.lydplatformsdk.domain.progress;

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
public final class LocalProgressObserverUseCase_Factory implements Factory<LocalProgressObserverUseCase> {
  @Override
  public LocalProgressObserverUseCase get() {
    throw null;
  }
}
