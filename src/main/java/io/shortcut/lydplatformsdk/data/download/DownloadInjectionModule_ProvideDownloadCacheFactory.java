/*
 * Dagger Factory supplying the Media3 Cache binding declared in DownloadInjectionModule; get() is
 * the graph's access point to that cache.
 */
package io.shortcut.lydplatformsdk.data.download;

import androidx.media3.datasource.cache.Cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DownloadInjectionModule_ProvideDownloadCacheFactory implements Factory<Cache> {

    @Override
    public final Cache get() {
        throw null;
    }
}
