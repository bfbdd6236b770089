/*
 * Dagger Factory that hands DownloadHandler instances to the dependency graph through its get()
 * method.
 */
package io.shortcut.lydplatformsdk.data.download;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DownloadHandler_Factory implements Factory<DownloadHandler> {

    @Override
    public final DownloadHandler get() {
        throw null;
    }
}
