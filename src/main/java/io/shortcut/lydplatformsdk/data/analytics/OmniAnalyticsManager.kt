/*
 * Builds playback metadata for a clip and opens an analytics session with it through the wrapped
 * AnalyticsManager. The constructor initialises that manager for the production or test
 * environment taken from the config. createSession then reads guest status and user meta from the
 * injected providers and derives an access flag and a referrer URL from the clip. It passes
 * everything to the manager as one PlaybackMetadata.
 */
package io.shortcut.lydplatformsdk.data.analytics

import io.shortcut.audioanalytics.manager.AnalyticsManager
import io.shortcut.audioanalytics.model.api.Environment
import io.shortcut.audioanalytics.model.client.ClientInfo
import io.shortcut.audioanalytics.model.playback.AuthReason
import io.shortcut.audioanalytics.model.playback.PlaybackMetadata
import io.shortcut.lydplatformsdk.LydConfig
import io.shortcut.lydplatformsdk.LydContextWrapper
import io.shortcut.lydplatformsdk.domain.programs.LydAccessRequirement
import io.shortcut.lydplatformsdk.domain.programs.LydClip
import io.shortcut.lydplatformsdk.externaldependencies.IAuthProvider
import io.shortcut.lydplatformsdk.externaldependencies.IUserMetaProvider

import javax.inject.Singleton

@Singleton
class OmniAnalyticsManager(
    private val authProvider: IAuthProvider,
    private val lydConfig: LydConfig,
    private val userMetaProvider: IUserMetaProvider,
    contextWrapper: LydContextWrapper
) {

    /**
     * Created from the wrapped context and exposed publicly; it is only usable for sessions after
     * the init block below has run.
     */
    val analyticsManager = AnalyticsManager(contextWrapper.context)

    init {
        // Runs once per instance, so the analytics library is set up for the configured
        // environment before any session is created.
        analyticsManager.init(ClientInfo(), if (lydConfig.isProd) Environment.PRODUCTION else Environment.TEST)
    }

    /**
     * Both provider calls finish before the metadata is built. The PlaybackMetadata arguments are
     * positional, so their order must follow that constructor's parameter order.
     */
    suspend fun createSession(lydClip: LydClip) {
        val isGuest = authProvider.isGuest()
        val userMeta = userMetaProvider.getUserMeta()
        val programId = lydClip.programId
        val clipId = lydClip.id
        val clipSlug = lydClip.slug
        // Any requirement other than FREE or UNKNOWN counts as restricted, so a clip with an
        // unknown requirement is reported as unrestricted.
        val isRestricted =
            lydClip.accessRequirement != LydAccessRequirement.FREE && lydClip.accessRequirement != LydAccessRequirement.UNKNOWN
        val seasonNumber = lydClip.seasonNumber
        val config = lydConfig.omniAnalyticsConfig
        val programSlug = lydClip.programSlug
        // With programSlug "p" and clipSlug "c" the URL is the base plus "#/episode/p/c". With
        // only "p" it is the base plus "#/podcast/p/" and the season number. Without a programSlug
        // the bare base URL is used, even when a clipSlug exists.
        val productionUrl =
            if (programSlug != null && clipSlug != null) "${config.referrerBaseUrl}#/episode/$programSlug/$clipSlug"
            else if (programSlug != null) "${config.referrerBaseUrl}#/podcast/$programSlug/$seasonNumber"
            else config.referrerBaseUrl

        val ssoId = userMeta.ssoId
        // The tracking id is sent only for guests; for signed-in users it is null, while ssoId is
        // passed in both cases.
        val trackingId = if (isGuest) userMeta.trackingId else null
        // SUBSCRIPTION is reported only for a guest whose meta shows a premium subscription; every
        // other case sends no reason.
        val reason = if (isGuest && userMeta.hasPremiumSubscription) AuthReason.SUBSCRIPTION else null
        val metadata = PlaybackMetadata(
            programId,
            clipId,
            clipSlug,
            isRestricted,
            productionUrl,
            ssoId,
            trackingId,
            reason
        )
        analyticsManager.createSession(playbackMetadata = metadata)
    }
}
