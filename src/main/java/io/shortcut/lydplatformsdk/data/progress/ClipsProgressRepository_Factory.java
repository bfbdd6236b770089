/*
 * Dagger Factory for ClipsProgressRepository, the object Dagger requests through get(); the shown
 * get() throws a NullPointerException through throw null on each call.
 */
package io.shortcut.lydplatformsdk.data.progress;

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
public final class ClipsProgressRepository_Factory implements Factory<ClipsProgressRepository> {
  @Override
  public ClipsProgressRepository get() {
    throw null;
  }
}
