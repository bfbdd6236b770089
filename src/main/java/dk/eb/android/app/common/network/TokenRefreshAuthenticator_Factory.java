package dk.eb.android.app.common.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TokenRefreshAuthenticator_Factory implements Factory<TokenRefreshAuthenticator> {
    @Override
    public final Object get() {
        throw null;
    }
}
