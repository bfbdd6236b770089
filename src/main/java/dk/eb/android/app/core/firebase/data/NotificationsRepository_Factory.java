/*
 * Dagger factory typed for NotificationsRepository; its get never returns a repository, because
 * throw null always raises a NullPointerException.
 */
package dk.eb.android.app.core.firebase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
    @Override
    public final NotificationsRepository get() {
        throw null;
    }
}
