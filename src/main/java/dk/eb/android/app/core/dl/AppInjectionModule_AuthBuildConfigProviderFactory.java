package dk.eb.android.app.core.dl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dk.eb.android.authentication.AuthBuildConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppInjectionModule_AuthBuildConfigProviderFactory implements Factory<AuthBuildConfig> {
    /**
     * Each call creates a new config object, so nothing is cached between injections.
     */
    @Override
    public final AuthBuildConfig get() {
        return AppInjectionModule.authBuildConfigProvider();
    }

    public static final class InstanceHolder {
    }
}
