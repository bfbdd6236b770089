package dk.eb.android.app.core.dl

import dk.eb.android.app.core.tracking.data.TrackingRepository
import dk.eb.android.authentication.ISessionManager
import io.shortcut.lydplatformsdk.externaldependencies.IUserMetaProvider

internal class UserMetaProviderImpl(
    private val sessionManager: ISessionManager,
    private val trackingRepository: TrackingRepository,
): IUserMetaProvider {
    /**
     * Session state is read once so both fields come from the same state; a missing profile gives
     * a null ssoId and an unauthenticated user.
     */
    override fun getUserMeta() = sessionManager.getSessionState().let {
        IUserMetaProvider.UserMeta(
            ssoId = it.profile?.ssoId,
            trackingId = trackingRepository.sharedPreferences.getString("UUID_KEY", null),
            hasPremiumSubscription = it.profile?.activated == true,
        )
    }
}
