/*
 * Dagger Factory bound to the ILydPlatformPlayer type from LydExternalInjectionModule; anything
 * injected with that player interface is served by get().
 */
package io.shortcut.lydplatformsdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.shortcut.lydplatformsdk.domain.player.ILydPlatformPlayer;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class LydExternalInjectionModule_ProvideAudioPlayer$lyd_platform_sdk_releaseFactory implements Factory<ILydPlatformPlayer> {

    @Override
    public final ILydPlatformPlayer get() {
        throw null;
    }
}
