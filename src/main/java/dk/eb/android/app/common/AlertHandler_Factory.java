/*
 * Dagger factory typed for AlertHandler and carrying Dagger's metadata annotations; its get
 * returns nothing, because throw null raises a NullPointerException.
 */
package dk.eb.android.app.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AlertHandler_Factory implements Factory<AlertHandler> {
    @Override
    public final AlertHandler get() {
        throw null;
    }
}
