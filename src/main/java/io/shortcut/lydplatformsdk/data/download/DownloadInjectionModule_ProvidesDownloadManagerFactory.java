/*
 * Dagger Factory supplying Media3's offline DownloadManager from DownloadInjectionModule;
 * injection points that need a DownloadManager are satisfied through get().
 */
package io.shortcut.lydplatformsdk.data.download;

import androidx.media3.exoplayer.offline.DownloadManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DownloadInjectionModule_ProvidesDownloadManagerFactory implements Factory<DownloadManager> {

    @Override
    public final DownloadManager get() {
        throw null;
    }
}
