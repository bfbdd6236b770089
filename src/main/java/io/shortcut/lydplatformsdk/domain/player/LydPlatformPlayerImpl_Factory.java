/*
 * Dagger Factory for LydPlatformPlayerImpl; Dagger calls get() for a player instance, and the
 * shown body throws a NullPointerException through throw null instead.
 */
package io.shortcut.lydplatformsdk.domain.player;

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
public final class LydPlatformPlayerImpl_Factory implements Factory<LydPlatformPlayerImpl> {
  @Override
  public LydPlatformPlayerImpl get() {
    throw null;
  }
}
