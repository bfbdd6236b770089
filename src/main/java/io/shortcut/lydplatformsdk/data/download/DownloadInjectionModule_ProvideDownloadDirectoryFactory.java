/*
 * Dagger Factory supplying a java.io.File binding from DownloadInjectionModule; get() hands the
 * dependency graph that File.
 */
package io.shortcut.lydplatformsdk.data.download;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DownloadInjectionModule_ProvideDownloadDirectoryFactory implements Factory<File> {

    @Override
    public final File get() {
        throw null;
    }
}
