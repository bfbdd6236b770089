/*
 * Dagger factory typed for the SDK's IAuthProvider.
 */
package dk.eb.android.app.core.dl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.shortcut.lydplatformsdk.externaldependencies.IAuthProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LydDependencyInjectionModule_ProvideAuthProviderFactory implements Factory<IAuthProvider> {
    @Override
    public final IAuthProvider get() {
        throw null;
    }
}
