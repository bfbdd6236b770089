/*
 * Dagger MembersInjector type for LydClipsDownloadService; its injectMembers takes the service
 * instance and assigns none of its fields.
 */
package io.shortcut.lydplatformsdk.data.download;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LydClipsDownloadService_MembersInjector implements MembersInjector<LydClipsDownloadService> {
    @Override
    public void injectMembers(LydClipsDownloadService instance) {
        throw new RuntimeException();
    }
}
