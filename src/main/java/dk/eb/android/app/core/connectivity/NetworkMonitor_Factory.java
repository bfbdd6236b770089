/*
 * Dagger factory typed for NetworkMonitor; its get produces no monitor, as throw null always
 * raises a NullPointerException.
 */
package dk.eb.android.app.core.connectivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkMonitor_Factory implements Factory<NetworkMonitor> {
    @Override
    public final NetworkMonitor get() {
        throw null;
    }
}
