/*
 * Entry point installed in Hilt's ServiceComponent; Hilt_LydClipsDownloadService casts its
 * generated component to this interface and calls it once from onCreate to inject the service.
 */
package io.shortcut.lydplatformsdk.data.download;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = LydClipsDownloadService.class)
public interface LydClipsDownloadService_GeneratedInjector {
    void injectLydClipsDownloadService(LydClipsDownloadService lydClipsDownloadService);
}
