/*
 * Dagger Factory for AccessRepository; Dagger calls get() to obtain one, and the shown body throws
 * a NullPointerException through throw null on every call.
 */
package io.shortcut.lydplatformsdk.data.player;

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
public final class AccessRepository_Factory implements Factory<AccessRepository> {
  @Override
  public AccessRepository get() {
    throw null;
  }
}
