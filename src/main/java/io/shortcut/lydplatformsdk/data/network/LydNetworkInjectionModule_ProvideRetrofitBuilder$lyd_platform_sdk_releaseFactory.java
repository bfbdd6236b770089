/*
 * Dagger Factory whose get() stands for the Retrofit binding; as shown, get() creates no Retrofit
 * instance and throws a NullPointerException through throw null on each call.
 */
package io.shortcut.lydplatformsdk.data.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LydNetworkInjectionModule_ProvideRetrofitBuilder$lyd_platform_sdk_releaseFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    throw null;
  }
}
