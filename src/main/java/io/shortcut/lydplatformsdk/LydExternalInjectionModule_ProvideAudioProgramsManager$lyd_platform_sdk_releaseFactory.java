/*
 * Dagger Factory for the ILydProgramsManager binding exposed by LydExternalInjectionModule;
 * injection sites asking for that programs manager interface are served by get().
 */
package io.shortcut.lydplatformsdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.shortcut.lydplatformsdk.domain.programs.ILydProgramsManager;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class LydExternalInjectionModule_ProvideAudioProgramsManager$lyd_platform_sdk_releaseFactory implements Factory<ILydProgramsManager> {

    @Override
    public final ILydProgramsManager get() {
        throw null;
    }
}
