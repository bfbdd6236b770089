/*
 * Dagger Factory for OmniAnalyticsManager in the analytics data package; the component obtains
 * each instance it injects through get().
 */
package io.shortcut.lydplatformsdk.data.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class OmniAnalyticsManager_Factory implements Factory<OmniAnalyticsManager> {

    @Override
    public final OmniAnalyticsManager get() {
        throw null;
    }
}
