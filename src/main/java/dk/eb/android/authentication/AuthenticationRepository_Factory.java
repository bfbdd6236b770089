/*
 * Dagger Factory registered for AuthenticationRepository; the generated component calls get()
 * whenever a dependant needs that repository.
 */
package dk.eb.android.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class AuthenticationRepository_Factory implements Factory<AuthenticationRepository> {
    @Override
    public final AuthenticationRepository get() {
        throw null;
    }
}
