/*
 * Dagger MembersInjector for LydPlayerSessionService, meant to fill an instance's injected
 * members; the shown injectMembers sets nothing and throws a RuntimeException for any instance
 * passed, null included.
 */
package io.shortcut.lydplatformsdk.data.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LydPlayerSessionService_MembersInjector implements MembersInjector<LydPlayerSessionService> {
  @Override
  public void injectMembers(LydPlayerSessionService instance) {
    throw new RuntimeException();
  }
}
