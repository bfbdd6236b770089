/*
 * Dagger Factory for DownloadMigrateTask; Dagger obtains the task through get(), and the shown
 * get() throws a NullPointerException through throw null on every call.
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
public final class DownloadMigrateTask_Factory implements Factory<DownloadMigrateTask> {
  @Override
  public DownloadMigrateTask get() {
    throw null;
  }
}
