package dk.eb.android.app.common.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RetrofitProvider_Factory implements Factory<RetrofitProvider> {
    @Override
    public final Object get() {
        throw null;
    }
}
