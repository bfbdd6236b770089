/*
 * Dagger Factory for ProgramsRepository; the shown get() returns no repository, and its throw null
 * raises a NullPointerException on every call.
 */
package io.shortcut.lydplatformsdk.data.programs;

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
public final class ProgramsRepository_Factory implements Factory<ProgramsRepository> {
  @Override
  public ProgramsRepository get() {
    throw null;
  }
}
