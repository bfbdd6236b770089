/*
 * Dagger factory that supplies AppInjectionModule.NavigateTo.
 */
package dk.eb.android.app.core.dl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppInjectionModule_NavControllerProviderFactory implements Factory<AppInjectionModule.NavigateTo> {
    @Override
    public final AppInjectionModule.NavigateTo get() {
        return AppInjectionModule.navigateTo;
    }

    public static final class InstanceHolder {
    }
}
