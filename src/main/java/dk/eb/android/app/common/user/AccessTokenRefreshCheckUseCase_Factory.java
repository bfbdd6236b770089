/*
 * Dagger factory typed for AccessTokenRefreshCheckUseCase, whose get ends only by raising a
 * NullPointerException through throw null.
 */
package dk.eb.android.app.common.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccessTokenRefreshCheckUseCase_Factory implements Factory<AccessTokenRefreshCheckUseCase> {
    @Override
    public final AccessTokenRefreshCheckUseCase get() {
        throw null;
    }
}
