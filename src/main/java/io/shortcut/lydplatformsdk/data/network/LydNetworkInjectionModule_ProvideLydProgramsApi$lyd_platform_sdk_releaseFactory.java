/*
 * Dagger Factory for ProgramsApi; every call to the shown get() ends in throw null, which raises a
 * NullPointerException instead of handing a ProgramsApi to the component.
 */
package io.shortcut.lydplatformsdk.data.network;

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
public final class LydNetworkInjectionModule_ProvideLydProgramsApi$lyd_platform_sdk_releaseFactory implements Factory<ProgramsApi> {
  @Override
  public ProgramsApi get() {
    throw null;
  }
}
