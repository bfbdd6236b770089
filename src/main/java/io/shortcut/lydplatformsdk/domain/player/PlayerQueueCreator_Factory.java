/*
 * Dagger Factory for PlayerQueueCreator; Dagger obtains one through get(), and the shown body
 * throws a NullPointerException through throw null on each call.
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
public final class PlayerQueueCreator_Factory implements Factory<PlayerQueueCreator> {
  @Override
  public PlayerQueueCreator get() {
    throw null;
  }
}
