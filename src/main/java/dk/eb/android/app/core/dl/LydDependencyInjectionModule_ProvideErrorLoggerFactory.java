package dk.eb.android.app.core.dl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.shortcut.lydplatformsdk.externaldependencies.EventLogger;

/**
 * Dagger factory typed for the SDK's EventLogger; get supplies no logger, because throw null
 * raises a NullPointerException whenever it is called.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LydDependencyInjectionModule_ProvideErrorLoggerFactory implements Factory<EventLogger> {
    @Override
    public final EventLogger get() {
        throw null;
    }
}
