/*
 * Dagger factory for GlobalNavManager.
 */
package dk.eb.android.app.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GlobalNavManager_Factory implements Factory<GlobalNavManager> {
    @Override
    public final GlobalNavManager get() {
        return new GlobalNavManager();
    }

    public static final class InstanceHolder {
    }
}
