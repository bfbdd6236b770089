/*
 * Dagger Factory supplying a Media3 HttpDataSource.Factory, which creates HTTP-backed data
 * sources, from DownloadInjectionModule; the dependency graph reads it through get().
 */
package io.shortcut.lydplatformsdk.data.download;

import androidx.media3.datasource.HttpDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DownloadInjectionModule_ProvidesHttpDataSourceFactoryFactory implements Factory<HttpDataSource.Factory> {

    @Override
    public final HttpDataSource.Factory get() {
        throw null;
    }
}
