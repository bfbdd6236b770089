/*
 * Dagger Factory supplying a Media3 CacheDataSource.Factory, the object that creates data sources
 * reading through a cache, from DownloadInjectionModule via get().
 */
package io.shortcut.lydplatformsdk.data.download;

import androidx.media3.datasource.cache.CacheDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DownloadInjectionModule_ProvideDownloadCacheDataSourceFactory implements Factory<CacheDataSource.Factory> {

    @Override
    public final CacheDataSource.Factory get() {
        throw null;
    }
}
