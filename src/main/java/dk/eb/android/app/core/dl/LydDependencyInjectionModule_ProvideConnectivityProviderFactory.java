/*
 * Dagger factory typed for the SDK's IConnectivityProvider.
 */
package dk.eb.android.app.core.dl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.shortcut.lydplatformsdk.externaldependencies.IConnectivityProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LydDependencyInjectionModule_ProvideConnectivityProviderFactory implements Factory<IConnectivityProvider> {
    @Override
    public final IConnectivityProvider get() {
        throw null;
    }
}
