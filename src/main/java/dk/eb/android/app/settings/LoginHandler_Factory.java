/*
 * Dagger Factory that the component graph uses to obtain LoginHandler instances through its get()
 * method.
 */
package dk.eb.android.app.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoginHandler_Factory implements Factory<LoginHandler> {
    @Override
    public final LoginHandler get() {
        throw null;
    }
}
