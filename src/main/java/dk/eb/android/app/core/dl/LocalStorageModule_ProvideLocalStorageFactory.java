/*
 * Dagger factory typed for SharedPreferences used as local storage; get yields no instance, since
 * throw null raises a NullPointerException on each call.
 */
package dk.eb.android.app.core.dl;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalStorageModule_ProvideLocalStorageFactory implements Factory<SharedPreferences> {
    @Override
    public final SharedPreferences get() {
        throw null;
    }
}
