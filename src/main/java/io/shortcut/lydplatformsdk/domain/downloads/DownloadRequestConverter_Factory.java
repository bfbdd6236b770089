/*
 * Dagger Factory for DownloadRequestConverter; the shown get() builds no converter and throws a
 * NullPointerException through throw null each time Dagger calls it.
 */
package io.shortcut.lydplatformsdk.domain.downloads;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DownloadRequestConverter_Factory implements Factory<DownloadRequestConverter> {
  @Override
  public DownloadRequestConverter get() {
    throw null;
  }
}
