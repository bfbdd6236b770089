package dk.eb.android.app.core.dl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.shortcut.lydplatformsdk.externaldependencies.IUserMetaProvider;

/**
 * Dagger factory typed for the SDK's IUserMetaProvider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LydDependencyInjectionModule_UserMetaProviderFactory implements Factory<IUserMetaProvider> {
    @Override
    public final IUserMetaProvider get() {
        throw null;
    }
}
