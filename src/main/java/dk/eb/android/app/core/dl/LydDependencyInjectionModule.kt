/*
 * Builds the host-app adapters that the Lyd SDK calls: user metadata from the session and tracking
 * repository, connectivity from the network monitor, error logging to Crashlytics, and clip
 * progress through the podcast use cases. Each function creates a new adapter instance every time
 * it is called.
 */
package dk.eb.android.app.core.dl

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.eb.android.app.core.connectivity.NetworkMonitor
import dk.eb.android.app.core.tracking.data.TrackingRepository
import dk.eb.android.app.podcast.domain.FetchProgramClipsProgressUseCase
import dk.eb.android.app.podcast.domain.UpdateProgramClipsProgressUseCase
import dk.eb.android.authentication.ISessionManager
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressApi
import io.shortcut.lydplatformsdk.externaldependencies.EventLogger
import io.shortcut.lydplatformsdk.externaldependencies.IConnectivityProvider
import io.shortcut.lydplatformsdk.externaldependencies.IUserMetaProvider

/**
 * Supplies the host-app adapters that the Lyd SDK calls.
 */
@Module
@InstallIn(SingletonComponent::class)
class LydDependencyInjectionModule {
    /**
     * UserMetaProviderImpl takes the session manager first, so the arguments are passed in the
     * reverse of the parameter order.
     */
    fun userMetaProvider(
        trackingRepository: TrackingRepository,
        sessionManager: ISessionManager,
    ): IUserMetaProvider = UserMetaProviderImpl(sessionManager, trackingRepository)

    fun provideConnectivityProvider(networkMonitor: NetworkMonitor): IConnectivityProvider =
        ConnectivityProviderImpl(networkMonitor)

    fun provideErrorLogger(): EventLogger = ErrorLoggerImpl()

    /**
     * The parameters come update first, but ClipProgressApiImpl expects fetch first, so the
     * arguments are swapped when it is built.
     */
    fun provideClipProgressApi(
        updateProgramClipsProgress: UpdateProgramClipsProgressUseCase,
        fetchProgramClipsProgress: FetchProgramClipsProgressUseCase,
    ): ClipsProgressApi = ClipProgressApiImpl(fetchProgramClipsProgress, updateProgramClipsProgress)
}
