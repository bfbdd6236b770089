/*
 * Dagger Factory for the ISessionManager binding of AuthInjectionModule's session manager
 * provider; dependants receive the instance through get().
 */
package dk.eb.android.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class AuthInjectionModule_SessionManagerProvider$authentication_releaseFactory implements Factory<ISessionManager> {
    @Override
    public final ISessionManager get() {
        throw null;
    }
}
