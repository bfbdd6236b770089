/*
 * Dagger factory typed for the SDK's ClipsProgressApi.
 */
package dk.eb.android.app.core.dl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.shortcut.lydplatformsdk.data.progress.ClipsProgressApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LydDependencyInjectionModule_ProvideClipProgressApiFactory implements Factory<ClipsProgressApi> {
    @Override
    public final ClipsProgressApi get() {
        throw null;
    }
}
