/*
 * Dagger factory typed for the SDK's OkHttp token-refresh authenticator.
 */
package dk.eb.android.app.common.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.shortcut.lydplatformsdk.data.network.OkHttpTokenRefreshAuthenticator;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TokenRefreshAuthenticator_Factory implements Factory<OkHttpTokenRefreshAuthenticator> {
    @Override
    public final OkHttpTokenRefreshAuthenticator get() {
        throw null;
    }
}
