/*
 * Dagger factory for the SDK's LydConfig, with a static builder that wraps freshly constructed
 * default LydApiConfig and OmniAnalyticsConfig objects.
 */
package dk.eb.android.app.core.dl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.shortcut.lydplatformsdk.LydApiConfig;
import io.shortcut.lydplatformsdk.LydConfig;
import io.shortcut.lydplatformsdk.OmniAnalyticsConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LydDependencyInjectionModule_ProvideEnvironmentConfigFactory implements Factory<LydConfig> {
    /**
     * The module is only null-checked, never otherwise read, so the config depends on nothing but
     * the two default constructors.
     */
    public static LydConfig provideEnvironmentConfig(LydDependencyInjectionModule module) {
        // fails on a missing module
        module.getClass();
        return new LydConfig(new LydApiConfig(), new OmniAnalyticsConfig());
    }

    @Override
    public final LydConfig get() {
        // Passing null makes the getClass call inside throw a NullPointerException, so this line
        // never returns and the following throw is not reached.
        provideEnvironmentConfig(null);
        throw null;
    }
}
