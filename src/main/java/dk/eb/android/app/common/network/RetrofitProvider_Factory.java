/*
 * Dagger factory typed for a Retrofit client; get never returns one, since throw null raises a
 * NullPointerException on every call.
 */
package dk.eb.android.app.common.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RetrofitProvider_Factory implements Factory<Retrofit> {
    @Override
    public final Retrofit get() {
        throw null;
    }
}
