/*
 * Dagger Factory for LydProgramsManagerImpl; the shown get() builds no manager and throws a
 * NullPointerException through throw null every time Dagger calls it.
 */
package io.shortcut.lydplatformsdk.domain.programs;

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
public final class LydProgramsManagerImpl_Factory implements Factory<LydProgramsManagerImpl> {
  @Override
  public LydProgramsManagerImpl get() {
    throw null;
  }
}
