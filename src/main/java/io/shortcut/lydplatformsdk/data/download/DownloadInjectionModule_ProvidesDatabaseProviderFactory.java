/*
 * Dagger Factory supplying the Media3 DatabaseProvider binding from DownloadInjectionModule; get()
 * returns it to whatever in the graph depends on DatabaseProvider.
 */
package io.shortcut.lydplatformsdk.data.download;

import androidx.media3.database.DatabaseProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DownloadInjectionModule_ProvidesDatabaseProviderFactory implements Factory<DatabaseProvider> {

    @Override
    public final DatabaseProvider get() {
        throw null;
    }
}
