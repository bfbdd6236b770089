/*
 * Dagger Factory supplying the SharedPreferences binding declared by
 * InjectionInternalGeneralModule; consumers of SharedPreferences receive whatever get() yields.
 */
package io.shortcut.lydplatformsdk;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class InjectionInternalGeneralModule_ProvideLocalStorageFactory implements Factory<SharedPreferences> {

    @Override
    public final SharedPreferences get() {
        throw null;
    }
}
