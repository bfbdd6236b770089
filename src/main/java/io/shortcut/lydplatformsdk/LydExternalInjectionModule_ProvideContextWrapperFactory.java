/*
 * Dagger Factory for the SDK's own ContextWrapper type from its externaldependencies package, not
 * Android's class of the same name; get() serves each injection of it.
 */
package io.shortcut.lydplatformsdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.shortcut.lydplatformsdk.externaldependencies.ContextWrapper;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class LydExternalInjectionModule_ProvideContextWrapperFactory implements Factory<ContextWrapper> {

    @Override
    public final ContextWrapper get() {
        throw null;
    }
}
