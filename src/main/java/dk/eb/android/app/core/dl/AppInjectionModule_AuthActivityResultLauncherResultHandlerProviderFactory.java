/*
 * Dagger factory that hands out the auth activity-result launcher provider held in a static field
 * of AppInjectionModule.
 */
package dk.eb.android.app.core.dl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dk.eb.android.authentication.AuthActivityResultLauncherProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppInjectionModule_AuthActivityResultLauncherResultHandlerProviderFactory implements Factory<AuthActivityResultLauncherProvider> {
    @Override
    public final AuthActivityResultLauncherProvider get() {
        return AppInjectionModule.authActivityResultLauncherProvider;
    }

    public static final class InstanceHolder {
    }
}
