/*
 * Dagger factory typed for NotificationSettings; get yields no settings object, since throw null
 * raises a NullPointerException on each call.
 */
package dk.eb.android.app.core.firebase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationSettings_Factory implements Factory<NotificationSettings> {
    @Override
    public final NotificationSettings get() {
        throw null;
    }
}
