/*
 * Builds and shares the app's object graph through Hilt. SingletonCImpl keeps one lazily created,
 * cached provider per app-wide object. Its SwitchingProvider builds each object on the first get()
 * through a numbered case, and each case pulls its dependencies from other provider fields. The
 * service, activity, fragment and view-model components are created through builders that check
 * their required input and pass the SingletonCImpl along, so their injections reuse the same
 * app-wide instances. Activity, fragment and service components set fields on their targets, while
 * the view-model component maps ViewModel class names to providers that build a new ViewModel on
 * each request.
 */
package dk.eb.android.app

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.offline.DownloadManager
import coil3.Image
import coil3.ImageLoader
import coil3.asImage
import coil3.request.CachePolicy
import coil3.request.crossfade
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import dk.eb.android.app.common.AlertHandler
import dk.eb.android.app.common.GlobalNavManager
import dk.eb.android.app.common.network.AuthProviderImpl
import dk.eb.android.app.common.user.AccessTokenRefreshCheckUseCase
import dk.eb.android.app.core.connectivity.NetworkMonitor
import dk.eb.android.app.core.dl.AppInjectionModule
import dk.eb.android.app.core.dl.CoilImageLoadersModule
import dk.eb.android.app.core.dl.LocalStorageModule
import dk.eb.android.app.core.dl.LydDependencyInjectionModule
import dk.eb.android.app.core.dl.LydDependencyInjectionModule_ProvideEnvironmentConfigFactory
import dk.eb.android.app.core.dl.OneArgumentLambda
import dk.eb.android.app.core.firebase.NotificationSettings
import dk.eb.android.app.core.firebase.data.EndpointResolver
import dk.eb.android.app.core.firebase.data.NotificationsRepository
import dk.eb.android.app.core.module.GraphqlClientModule
import dk.eb.android.app.core.module.HttpClientModule_ProvideLongboatClientFactory
import dk.eb.android.app.core.tracking.CmpPrivacyConsent
import dk.eb.android.app.core.tracking.GemiusTracker
import dk.eb.android.app.core.tracking.LongboatTracker
import dk.eb.android.app.core.tracking.data.TrackingRepository
import dk.eb.android.app.news.NewsActivity
import dk.eb.android.app.news.NewsOverviewFragment
import dk.eb.android.app.news.data.NewsRepository
import dk.eb.android.app.news.model.ArticleViewModel
import dk.eb.android.app.news.usecase.FetchNewsArticlesUseCase
import dk.eb.android.app.podcast.MediaManager
import dk.eb.android.app.podcast.MiniPlayerController
import dk.eb.android.app.podcast.data.PlaybackProgressRepository
import dk.eb.android.app.podcast.domain.FetchProgramClipsProgressUseCase
import dk.eb.android.app.podcast.domain.UpdateProgramClipsProgressUseCase
import dk.eb.android.app.podcast.episode.EpisodeDetailsFragment
import dk.eb.android.app.podcast.episode.EpisodeDetailsViewModel
import dk.eb.android.app.podcast.overview.PodcastOverviewFragment
import dk.eb.android.app.podcast.overview.PodcastOverviewViewModel
import dk.eb.android.app.podcast.season.PodcastSeasonsFragment
import dk.eb.android.app.podcast.season.PodcastSeasonsViewModel
import dk.eb.android.app.podcast.utils.PlayerBottomSheetFragment
import dk.eb.android.app.settings.LoginHandler
import dk.eb.android.app.settings.SettingsOverviewFragment
import dk.eb.android.authentication.AuthBuildConfig
import dk.eb.android.authentication.AuthenticationRepository
import dk.eb.android.authentication.ISessionManager
import dk.eb.android.authentication.SessionManagerImpl
import io.shortcut.lydplatformsdk.InjectionInternalGeneralModule
import io.shortcut.lydplatformsdk.LydConfig
import io.shortcut.lydplatformsdk.LydExternalInjectionModule
import io.shortcut.lydplatformsdk.data.analytics.OmniAnalyticsManager
import io.shortcut.lydplatformsdk.data.download.DownloadHandler
import io.shortcut.lydplatformsdk.data.download.DownloadInjectionModule
import io.shortcut.lydplatformsdk.data.download.DownloadInjectionModule_ProvidesOkHttpClientFactory
import io.shortcut.lydplatformsdk.data.download.LydClipsDownloadService
import io.shortcut.lydplatformsdk.data.network.AccessApi
import io.shortcut.lydplatformsdk.data.network.LydNetworkInjectionModule
import io.shortcut.lydplatformsdk.data.network.OkHttpEventLogger
import io.shortcut.lydplatformsdk.data.network.OkHttpOfflineInterceptor
import io.shortcut.lydplatformsdk.data.network.OkHttpOrganizationIdHandlerInterceptor
import io.shortcut.lydplatformsdk.data.network.OkHttpResponseCacheControlInterceptor
import io.shortcut.lydplatformsdk.data.network.OkHttpTokenRefreshAuthenticator
import io.shortcut.lydplatformsdk.data.network.ProgramsApi
import io.shortcut.lydplatformsdk.data.player.AccessRepository
import io.shortcut.lydplatformsdk.data.player.LydPlayerSessionService
import io.shortcut.lydplatformsdk.data.programs.ProgramsRepository
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressApi
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressRepository
import io.shortcut.lydplatformsdk.domain.FetchStreamUrlUseCase
import io.shortcut.lydplatformsdk.domain.downloads.DownloadMigrateTask
import io.shortcut.lydplatformsdk.domain.downloads.DownloadRequestConverter
import io.shortcut.lydplatformsdk.domain.player.ILydPlatformPlayer
import io.shortcut.lydplatformsdk.domain.player.LydPlatformPlayerImpl
import io.shortcut.lydplatformsdk.domain.player.MediaItemCreator
import io.shortcut.lydplatformsdk.domain.player.PlayerQueueCreator
import io.shortcut.lydplatformsdk.domain.programs.ILydProgramsManager
import io.shortcut.lydplatformsdk.domain.programs.LydProgramsManagerImpl
import io.shortcut.lydplatformsdk.domain.progress.LocalProgressObserverUseCase
import io.shortcut.lydplatformsdk.externaldependencies.EventLogger
import io.shortcut.lydplatformsdk.externaldependencies.IAuthProvider
import io.shortcut.lydplatformsdk.externaldependencies.IConnectivityProvider
import io.shortcut.lydplatformsdk.externaldependencies.IUserMetaProvider
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Outer holder for the builder and component classes; it has no members of its own, so all state
 * sits in the nested component instances.
 */
@DaggerGenerated
class DaggerMediaPlayerApplication_HiltComponents_SingletonC {
  /**
   * Holds one nullable, publicly settable slot per module that SingletonCImpl takes as a non-null
   * constructor argument, except ApplicationContextModule, which has no slot here.
   */
  class Builder {
    @JvmField
    var coilImageLoadersModule: CoilImageLoadersModule? = null

    @JvmField
    var downloadInjectionModule: DownloadInjectionModule? = null

    @JvmField
    var injectionInternalGeneralModule: InjectionInternalGeneralModule? = null

    @JvmField
    var localStorageModule: LocalStorageModule? = null

    @JvmField
    var lydDependencyInjectionModule: LydDependencyInjectionModule? = null

    @JvmField
    var lydExternalInjectionModule: LydExternalInjectionModule? = null

    @JvmField
    var lydNetworkInjectionModule: LydNetworkInjectionModule? = null
  }

  /**
   * App-wide component. Each Provider field below wraps a SwitchingProvider in DoubleCheck, so an
   * object is built on its first get() and that same instance is returned afterwards. Field order
   * does not decide creation order, because a provider only reads other fields when get() runs,
   * and that happens after construction finishes.
   */
  class SingletonCImpl(
    val applicationContextModule: ApplicationContextModule,
    val coilImageLoadersModule: CoilImageLoadersModule,
    val downloadInjectionModule: DownloadInjectionModule,
    val injectionInternalGeneralModule: InjectionInternalGeneralModule,
    val localStorageModule: LocalStorageModule,
    val lydDependencyInjectionModule: LydDependencyInjectionModule,
    val lydExternalInjectionModule: LydExternalInjectionModule,
    val lydNetworkInjectionModule: LydNetworkInjectionModule,
  ) : MediaPlayerApplication_HiltComponents.SingletonC() {
    /**
     * Self reference handed to the nested builders, so every component they create reads these
     * same provider fields.
     */
    val singletonCImpl: SingletonCImpl = this

    // Each provider is backed by the case with the same id in SwitchingProvider.get()
    val appPreferencesProvider: Provider<SharedPreferences> =
        DoubleCheck.provider<SharedPreferences>(SwitchingProvider<SharedPreferences>(this, 1))

    /**
     * Case 0 reads appPreferencesProvider, so this repository and SessionManagerImpl (case 3) work
     * on one SharedPreferences instance.
     */
    val trackingRepositoryProvider: Provider<TrackingRepository> =
        DoubleCheck.provider<TrackingRepository>(SwitchingProvider<TrackingRepository>(this, 0))

    /**
     * Case 2 has no dependencies; AuthProviderImpl and every injected NewsActivity receive this
     * one instance.
     */
    val globalNavManagerProvider: Provider<GlobalNavManager> =
        DoubleCheck.provider<GlobalNavManager>(SwitchingProvider<GlobalNavManager>(this, 2))

    val authBuildConfigProvider: Provider<AuthBuildConfig> =
        DoubleCheck.provider<AuthBuildConfig>(SwitchingProvider<AuthBuildConfig>(this, 5))

    /**
     * Case 4 builds the repository from the application context, the scoped AuthBuildConfig and a
     * launcher read from AppInjectionModule.
     */
    val authenticationRepositoryProvider: Provider<AuthenticationRepository> =
        DoubleCheck.provider<AuthenticationRepository>(SwitchingProvider<AuthenticationRepository>(this, 4))

    /**
     * Case 3 needs authenticationRepositoryProvider, which in turn needs authBuildConfigProvider,
     * so the first get() here builds all three in that order.
     */
    val sessionManagerProvider: Provider<ISessionManager> =
        DoubleCheck.provider<ISessionManager>(SwitchingProvider<ISessionManager>(this, 3))

    /**
     * Case 6; one monitor is shared by MediaManager, the connectivity provider of case 15,
     * LongboatTracker, the activity and several ViewModels.
     */
    val networkMonitorProvider: Provider<NetworkMonitor> =
        DoubleCheck.provider<NetworkMonitor>(SwitchingProvider<NetworkMonitor>(this, 6))

    val alertHandlerProvider: Provider<AlertHandler> =
        DoubleCheck.provider<AlertHandler>(SwitchingProvider<AlertHandler>(this, 7))

    /**
     * Bound to AuthProviderImpl (case 12). The Retrofit authenticator, AccessRepository,
     * PlayerQueueCreator and OmniAnalyticsManager all use this one instance.
     */
    val authProviderProvider: Provider<IAuthProvider> =
        DoubleCheck.provider<IAuthProvider>(SwitchingProvider<IAuthProvider>(this, 12))

    val lydConfigProvider: Provider<LydConfig> =
        DoubleCheck.provider<LydConfig>(SwitchingProvider<LydConfig>(this, 13))

    val userMetaProviderProvider: Provider<IUserMetaProvider> =
        DoubleCheck.provider<IUserMetaProvider>(SwitchingProvider<IUserMetaProvider>(this, 14))

    val omniAnalyticsManagerProvider: Provider<OmniAnalyticsManager> =
        DoubleCheck.provider<OmniAnalyticsManager>(SwitchingProvider<OmniAnalyticsManager>(this, 11))

    /**
     * Case 15 wraps the shared NetworkMonitor; the offline interceptor in case 26 reads its state
     * through this object.
     */
    val connectivityProviderProvider: Provider<IConnectivityProvider> =
        DoubleCheck.provider<IConnectivityProvider>(SwitchingProvider<IConnectivityProvider>(this, 15))

    /**
     * Case 18; the download cache (case 19) and DownloadManager (case 17) both receive this one
     * database provider.
     */
    val databaseProviderProvider: Provider<DatabaseProvider> =
        DoubleCheck.provider<DatabaseProvider>(SwitchingProvider<DatabaseProvider>(this, 18))

    val downloadDirectoryProvider: Provider<File> =
        DoubleCheck.provider<File>(SwitchingProvider<File>(this, 20))

    /**
     * Scoping matters here: SimpleCache locks its folder, so a second instance on the same
     * downloads folder would fail. DoubleCheck keeps it to one instance for this component.
     */
    val downloadCacheProvider: Provider<Cache> =
        DoubleCheck.provider<Cache>(SwitchingProvider<Cache>(this, 19))

    /**
     * Case 23; only the media HTTP data source of case 22 reads this client, while the REST APIs
     * get their own client built in case 26.
     */
    val okHttpClientProvider: Provider<OkHttpClient> =
        DoubleCheck.provider<OkHttpClient>(SwitchingProvider<OkHttpClient>(this, 23))

    val httpDataSourceFactoryProvider: Provider<HttpDataSource.Factory> =
        DoubleCheck.provider<HttpDataSource.Factory>(SwitchingProvider<HttpDataSource.Factory>(this, 22))

    /**
     * Case 21; the same factory serves as DownloadManager's upstream source and is injected into
     * LydPlayerSessionService.
     */
    val cacheDataSourceFactoryProvider: Provider<CacheDataSource.Factory> =
        DoubleCheck.provider<CacheDataSource.Factory>(SwitchingProvider<CacheDataSource.Factory>(this, 21))

    val downloadManagerProvider: Provider<DownloadManager> =
        DoubleCheck.provider<DownloadManager>(SwitchingProvider<DownloadManager>(this, 17))

    /**
     * Case 16; shared by LydPlatformPlayerImpl, LydProgramsManagerImpl, the player session service
     * and DownloadMigrateTask.
     */
    val downloadHandlerProvider: Provider<DownloadHandler> =
        DoubleCheck.provider<DownloadHandler>(SwitchingProvider<DownloadHandler>(this, 16))

    /**
     * Case 27; both HTTP logging interceptors of case 26 and LydPlatformPlayerImpl write to this
     * one logger.
     */
    val eventLoggerProvider: Provider<EventLogger> =
        DoubleCheck.provider<EventLogger>(SwitchingProvider<EventLogger>(this, 27))

    /**
     * One Retrofit, and with it one OkHttp client and one http-cache directory, backs both
     * AccessApi (case 25) and ProgramsApi (case 32).
     */
    val retrofitProvider: Provider<Retrofit> =
        DoubleCheck.provider<Retrofit>(SwitchingProvider<Retrofit>(this, 26))

    val accessApiProvider: Provider<AccessApi> =
        DoubleCheck.provider<AccessApi>(SwitchingProvider<AccessApi>(this, 25))

    val accessRepositoryProvider: Provider<AccessRepository> =
        DoubleCheck.provider<AccessRepository>(SwitchingProvider<AccessRepository>(this, 24))

    val programsApiProvider: Provider<ProgramsApi> =
        DoubleCheck.provider<ProgramsApi>(SwitchingProvider<ProgramsApi>(this, 32))

    val programsRepositoryProvider: Provider<ProgramsRepository> =
        DoubleCheck.provider<ProgramsRepository>(SwitchingProvider<ProgramsRepository>(this, 31))

    val clipsProgressApiProvider: Provider<ClipsProgressApi> =
        DoubleCheck.provider<ClipsProgressApi>(SwitchingProvider<ClipsProgressApi>(this, 34))

    /**
     * A second SharedPreferences binding, told apart from appPreferencesProvider only by its
     * field. Each injection site picks one of the two by the field it reads.
     */
    val platformPreferencesProvider: Provider<SharedPreferences> =
        DoubleCheck.provider<SharedPreferences>(SwitchingProvider<SharedPreferences>(this, 35))

    val clipsProgressRepositoryProvider: Provider<ClipsProgressRepository> =
        DoubleCheck.provider<ClipsProgressRepository>(SwitchingProvider<ClipsProgressRepository>(this, 33))

    val lydProgramsManagerImplProvider: Provider<LydProgramsManagerImpl> =
        DoubleCheck.provider<LydProgramsManagerImpl>(SwitchingProvider<LydProgramsManagerImpl>(this, 30))

    /**
     * Case 29 returns lydProgramsManagerImplProvider.get(), so the interface and the concrete type
     * resolve to the same object. DownloadMigrateTask, which reads the concrete provider,
     * therefore shares the manager the ViewModels use.
     */
    val programsManagerProvider: Provider<ILydProgramsManager> =
        DoubleCheck.provider<ILydProgramsManager>(SwitchingProvider<ILydProgramsManager>(this, 29))

    val playerQueueCreatorProvider: Provider<PlayerQueueCreator> =
        DoubleCheck.provider<PlayerQueueCreator>(SwitchingProvider<PlayerQueueCreator>(this, 28))

    val lydPlatformPlayerImplProvider: Provider<LydPlatformPlayerImpl> =
        DoubleCheck.provider<LydPlatformPlayerImpl>(SwitchingProvider<LydPlatformPlayerImpl>(this, 10))

    /**
     * Case 9 delegates to case 10 in the same way, so ILydPlatformPlayer and LydPlatformPlayerImpl
     * are one instance.
     */
    val platformPlayerProvider: Provider<ILydPlatformPlayer> =
        DoubleCheck.provider<ILydPlatformPlayer>(SwitchingProvider<ILydPlatformPlayer>(this, 9))

    val miniPlayerControllerProvider: Provider<MiniPlayerController> =
        DoubleCheck.provider<MiniPlayerController>(SwitchingProvider<MiniPlayerController>(this, 36))

    /**
     * Case 8; the first get() builds the player, programs manager, session manager and mini player
     * chain before it returns.
     */
    val mediaManagerProvider: Provider<MediaManager> =
        DoubleCheck.provider<MediaManager>(SwitchingProvider<MediaManager>(this, 8))

    val gemiusTrackerProvider: Provider<GemiusTracker> =
        DoubleCheck.provider<GemiusTracker>(SwitchingProvider<GemiusTracker>(this, 37))

    val imageLoaderProvider: Provider<ImageLoader> =
        DoubleCheck.provider<ImageLoader>(SwitchingProvider<ImageLoader>(this, 38))

    val longboatTrackerProvider: Provider<LongboatTracker> =
        DoubleCheck.provider<LongboatTracker>(SwitchingProvider<LongboatTracker>(this, 39))

    /**
     * Each call returns a new builder; every service component it creates shares this
     * SingletonCImpl.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceCBuilder(singletonCImpl)

    /**
     * Returns an empty set, so no value is supplied for this flag.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(singletonCImpl)

    /**
     * Calls the module on every call and caches nothing here, so each caller that needs a wrapper
     * triggers a fresh provideContextWrapper call.
     */
    fun contextWrapper() = lydExternalInjectionModule.provideContextWrapper(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))

    /**
     * Builds a new LoginHandler on every call, so MediaManager and each ViewModel or fragment gets
     * its own handler. The session manager and alert handler inside it are the shared singletons.
     */
    fun loginHandler(): LoginHandler {
      val sessionManager = sessionManagerProvider.get()
      val alertHandler = alertHandlerProvider.get()
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
      return LoginHandler(sessionManager, alertHandler, context)
    }

    /**
     * Maps an id to a construction recipe. The id must match the case meant for the field's type:
     * the cast on return is unchecked, so a wrong id shows up as a ClassCastException where the
     * caller uses the value.
     */
    class SwitchingProvider<T>(
      val singletonCImpl: SingletonCImpl,
      val id: Int,
    ) : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T {
        // Ids with no case reach the else branch and throw AssertionError carrying the id.
        val instance: Any = when (id) {
          0 -> TrackingRepository(singletonCImpl.appPreferencesProvider.get())

          1 -> {
            // The file name comes from a string resource, and MODE_PRIVATE limits the file to this
            // app. These preferences also back NotificationsRepository in the settings fragment.
            val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                singletonCImpl.applicationContextModule)
            application.getSharedPreferences(application.getString(R.string.extra_bladet),
                Context.MODE_PRIVATE)
          }

          2 -> GlobalNavManager()

          3 -> SessionManagerImpl(singletonCImpl.appPreferencesProvider.get(),
              singletonCImpl.authenticationRepositoryProvider.get())

          // The launcher is read from a property on AppInjectionModule, not from a provider, so
          // the repository keeps whatever that property holds when the repository is first built.
          4 -> AuthenticationRepository(
              ApplicationContextModule_ProvideContextFactory.provideContext(
                  singletonCImpl.applicationContextModule),
              singletonCImpl.authBuildConfigProvider.get(),
              AppInjectionModule.authActivityResultLauncherProvider)

          5 -> AppInjectionModule.authBuildConfigProvider()

          6 -> NetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(
              singletonCImpl.applicationContextModule))

          7 -> AlertHandler(singletonCImpl.contextWrapper())

          // MediaManager is scoped, so this branch runs once; its dependencies are all singletons
          // except the LoginHandler.
          8 -> {
            val mediaManager = MediaManager(singletonCImpl.platformPlayerProvider.get(),
                singletonCImpl.contextWrapper(),
                singletonCImpl.networkMonitorProvider.get(),
                singletonCImpl.alertHandlerProvider.get(),
                singletonCImpl.sessionManagerProvider.get(),
                singletonCImpl.programsManagerProvider.get(),
                singletonCImpl.miniPlayerControllerProvider.get())
            // loginHandler is assigned after the constructor returns, so anything MediaManager
            // does during its own construction runs before this field is set.
            mediaManager.loginHandler = singletonCImpl.loginHandler()
            mediaManager
          }

          9 -> singletonCImpl.lydPlatformPlayerImplProvider.get()

          // Builds its own FetchStreamUrlUseCase and two separate MediaItemCreator instances, one
          // inside the DownloadRequestConverter and one passed directly. None of these are shared
          // with LydProgramsManagerImpl (case 30), which builds its own.
          10 -> LydPlatformPlayerImpl(singletonCImpl.contextWrapper(),
              singletonCImpl.omniAnalyticsManagerProvider.get(),
              singletonCImpl.connectivityProviderProvider.get(),
              singletonCImpl.downloadHandlerProvider.get(),
              FetchStreamUrlUseCase(singletonCImpl.accessRepositoryProvider.get()),
              DownloadRequestConverter(MediaItemCreator(singletonCImpl.contextWrapper())),
              singletonCImpl.playerQueueCreatorProvider.get(),
              MediaItemCreator(singletonCImpl.contextWrapper()),
              singletonCImpl.clipsProgressRepositoryProvider.get(),
              singletonCImpl.eventLoggerProvider.get())

          // All four dependencies are singletons or the context wrapper, so one analytics manager
          // serves the player and the player session service.
          11 -> OmniAnalyticsManager(singletonCImpl.authProviderProvider.get(),
              singletonCImpl.lydConfigProvider.get(),
              singletonCImpl.userMetaProviderProvider.get(),
              singletonCImpl.contextWrapper())

          12 -> AuthProviderImpl(singletonCImpl.sessionManagerProvider.get(),
              singletonCImpl.globalNavManagerProvider.get())

          13 -> LydDependencyInjectionModule_ProvideEnvironmentConfigFactory.provideEnvironmentConfig(
              singletonCImpl.lydDependencyInjectionModule)

          // The module combines the shared tracking repository and session manager into the user
          // meta provider.
          14 -> singletonCImpl.lydDependencyInjectionModule.userMetaProvider(
              singletonCImpl.trackingRepositoryProvider.get(),
              singletonCImpl.sessionManagerProvider.get())

          15 -> singletonCImpl.lydDependencyInjectionModule.provideConnectivityProvider(
              singletonCImpl.networkMonitorProvider.get())

          16 -> DownloadHandler(singletonCImpl.contextWrapper(),
              singletonCImpl.downloadManagerProvider.get())

          17 -> {
            // The executor passed in runs the download work. maxParallelDownloads then caps active
            // downloads at 2; for example, 5 queued downloads run 2 at a time while the rest wait.
            val downloadManager = DownloadManager(
                ApplicationContextModule_ProvideContextFactory.provideContext(
                    singletonCImpl.applicationContextModule),
                singletonCImpl.databaseProviderProvider.get(),
                singletonCImpl.downloadCacheProvider.get(),
                singletonCImpl.cacheDataSourceFactoryProvider.get(),
                Executors.newFixedThreadPool(6))
            downloadManager.maxParallelDownloads = 2
            downloadManager
          }

          18 -> StandaloneDatabaseProvider(ApplicationContextModule_ProvideContextFactory.provideContext(
              singletonCImpl.applicationContextModule))

          19 -> {
            // Both inputs are scoped, so the cache always indexes the same database and folder as
            // DownloadManager.
            val databaseProvider = singletonCImpl.databaseProviderProvider.get()
            val downloadDirectory = singletonCImpl.downloadDirectoryProvider.get()
            // Media goes under <downloadDirectory>/downloads. NoOpCacheEvictor never evicts, so
            // downloaded media stays until it is removed explicitly, and the folder has no size
            // limit.
            SimpleCache(File(downloadDirectory, "downloads"), NoOpCacheEvictor(), databaseProvider)
          }

          20 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(
                singletonCImpl.applicationContextModule)
            // getExternalFilesDir(null) returns null when shared storage is unavailable. The
            // fallback then places downloads in internal storage, so the cache folder can differ
            // between runs.
            context.getExternalFilesDir(null) ?: context.filesDir
          }

          21 -> {
            // On a read, data already in the download cache is served from it, and anything
            // missing comes from the OkHttp-backed upstream of case 22.
            val httpDataSourceFactory = singletonCImpl.httpDataSourceFactoryProvider.get()
            val downloadCache = singletonCImpl.downloadCacheProvider.get()
            // Read-only cache: nothing is written while streaming through it
            CacheDataSource.Factory()
                .setCache(downloadCache)
                .setUpstreamDataSourceFactory(httpDataSourceFactory)
                .setCacheWriteDataSinkFactory(null)
          }

          // Wraps the download client of case 23, so media requests do not pass through the REST
          // interceptors of case 26.
          22 -> OkHttpDataSource.Factory(singletonCImpl.okHttpClientProvider.get())

          23 -> DownloadInjectionModule_ProvidesOkHttpClientFactory.providesOkHttpClient(
              singletonCImpl.downloadInjectionModule)

          24 -> AccessRepository(singletonCImpl.accessApiProvider.get(),
              singletonCImpl.authProviderProvider.get())

          // Created from the shared Retrofit, so AccessApi calls use the interceptors, cache and
          // authenticator set up in case 26.
          25 -> singletonCImpl.retrofitProvider.get().create(AccessApi::class.java)

          26 -> {
            // Every input here is resolved up front, so the first get() of retrofitProvider also
            // builds the auth provider, config, connectivity provider and event logger.
            val contextWrapper = singletonCImpl.contextWrapper()
            val authProvider = singletonCImpl.authProviderProvider.get()
            val lydConfig = singletonCImpl.lydConfigProvider.get()
            val connectivityProvider = singletonCImpl.connectivityProviderProvider.get()
            val eventLogger = singletonCImpl.eventLoggerProvider.get()
            val retrofitBuilder = Retrofit.Builder()
            // The base URL is resolved once, at build time. Because retrofitProvider is scoped, a
            // later change in what EndpointResolver returns does not reach this Retrofit.
            retrofitBuilder.baseUrl(EndpointResolver.onServer("https://podcast-api.example"))
            // The first logger is added before the organization-id and offline interceptors and
            // the second after them. OkHttp runs application interceptors in the order they were
            // added, so the two logs show a request before and after those steps.
            val loggingInterceptor = HttpLoggingInterceptor(OkHttpEventLogger(eventLogger, 0))
            // HEADERS logs the request and response lines and their headers, but no bodies.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
            // Authorization header values appear redacted in this logger's output.
            loggingInterceptor.redactHeader("Authorization")
            // 15 s connect, read and write timeouts. The response cache holds 10485760 bytes,
            // which is 10 × 1024 × 1024 = 10 MiB, under http-cache in the context's cache dir.
            val clientBuilder = OkHttpClient.Builder()
                .connectTimeout(Duration.ofSeconds(15L))
                .readTimeout(Duration.ofSeconds(15L))
                .writeTimeout(Duration.ofSeconds(15L))
                .cache(okhttp3.Cache(File(contextWrapper.context.cacheDir, "http-cache"), 10485760L))
                .addInterceptor(loggingInterceptor)
                .addInterceptor(OkHttpOrganizationIdHandlerInterceptor())
                .addInterceptor(OkHttpOfflineInterceptor { connectivityProvider.getConnectivityState().value })
            // Second logger, given 1 instead of 0 as its OkHttpEventLogger argument, with the same
            // level and redaction as the first.
            val secondLoggingInterceptor = HttpLoggingInterceptor(OkHttpEventLogger(eventLogger, 1))
            secondLoggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
            secondLoggingInterceptor.redactHeader("Authorization")
            // The network interceptor runs only for calls that reach the network, so responses
            // served from the http-cache skip it. The authenticator is consulted when a response
            // comes back 401.
            val client = clientBuilder
                .addInterceptor(secondLoggingInterceptor)
                .addNetworkInterceptor(OkHttpResponseCacheControlInterceptor())
                .authenticator(OkHttpTokenRefreshAuthenticator(authProvider))
                .build()
            retrofitBuilder.client(client)
            // Responses are parsed with a default Gson instance, with no custom type adapters
            // registered here.
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(Gson()))
            retrofitBuilder.build()
          }

          // The module supplies the logger; one instance is shared by every caller of
          // eventLoggerProvider.
          27 -> singletonCImpl.lydDependencyInjectionModule.provideErrorLogger()

          // Reads programsManagerProvider, which is safe from a build loop only as long as case 30
          // does not depend back on the queue creator.
          28 -> PlayerQueueCreator(singletonCImpl.programsManagerProvider.get(),
              singletonCImpl.authProviderProvider.get())

          29 -> singletonCImpl.lydProgramsManagerImplProvider.get()

          // LocalProgressObserverUseCase gets the same platform preferences and
          // ClipsProgressRepository singletons that case 33 uses.
          30 -> LydProgramsManagerImpl(singletonCImpl.programsRepositoryProvider.get(),
              singletonCImpl.downloadHandlerProvider.get(),
              FetchStreamUrlUseCase(singletonCImpl.accessRepositoryProvider.get()),
              DownloadRequestConverter(MediaItemCreator(singletonCImpl.contextWrapper())),
              singletonCImpl.clipsProgressRepositoryProvider.get(),
              LocalProgressObserverUseCase(singletonCImpl.platformPreferencesProvider.get(),
                  singletonCImpl.clipsProgressRepositoryProvider.get()))

          31 -> ProgramsRepository(singletonCImpl.programsApiProvider.get())

          // Created from the shared Retrofit of case 26, like AccessApi.
          32 -> singletonCImpl.retrofitProvider.get().create(ProgramsApi::class.java)

          // Combines the progress API of case 34 with the platform preferences of case 35.
          33 -> ClipsProgressRepository(singletonCImpl.clipsProgressApiProvider.get(),
              singletonCImpl.platformPreferencesProvider.get())

          34 -> {
            // Each use case gets its own PlaybackProgressRepository, built from its own
            // buildApolloClient call for the same endpoint.
            val updateUseCase = UpdateProgramClipsProgressUseCase(
                PlaybackProgressRepository(
                    GraphqlClientModule.buildApolloClient(EndpointResolver.playbackProgressEndpoint.value),
                    Dispatchers.IO),
                singletonCImpl.sessionManagerProvider.get())
            // Both use cases receive the same session manager singleton; only their repositories
            // and clients differ.
            val fetchUseCase = FetchProgramClipsProgressUseCase(
                PlaybackProgressRepository(
                    GraphqlClientModule.buildApolloClient(EndpointResolver.playbackProgressEndpoint.value),
                    Dispatchers.IO),
                singletonCImpl.sessionManagerProvider.get())
            // The module turns the update and fetch use cases into the ClipsProgressApi returned
            // for this id.
            singletonCImpl.lydDependencyInjectionModule.provideClipProgressApi(updateUseCase, fetchUseCase)
          }

          // Uses a fixed file name, separate from the resource-named file of case 1;
          // ClipsProgressRepository, LocalProgressObserverUseCase and DownloadMigrateTask read
          // this one.
          35 -> ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              singletonCImpl.applicationContextModule)
              .getSharedPreferences("jppol-lyd-platform", Context.MODE_PRIVATE)

          36 -> MiniPlayerController()

          37 -> GemiusTracker(ApplicationContextModule_ProvideContextFactory.provideContext(
              singletonCImpl.applicationContextModule))

          38 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(
                singletonCImpl.applicationContextModule)
            // A default ImageLoader is built and then copied with newBuilder, so the disk and
            // network cache policies below are layered on top of its defaults.
            val builder = ImageLoader.Builder(context).build().newBuilder()
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
            // The logo drawable must exist: if getDrawable returns null, the !! throws
            // NullPointerException on the first get().
            val logo = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_eb_app_logo, null)!!
                .asImage()
            // The logo is shown as the fallback when a request's data is null, and images fade in
            // over 300 ms.
            builder
                .fallback(logo)
                .placeholder { OneArgumentLambda(0)(it) as Image? }
                .crossfade(300)
                .build()
          }

          // Uses the shared tracker, session, tracking and network singletons plus a client from
          // HttpClientModule, fetched once since this provider is scoped.
          39 -> LongboatTracker(singletonCImpl.gemiusTrackerProvider.get(),
              singletonCImpl.sessionManagerProvider.get(),
              singletonCImpl.trackingRepositoryProvider.get(),
              singletonCImpl.networkMonitorProvider.get(),
              HttpClientModule_ProvideLongboatClientFactory.provideLongboatClient(),
              Dispatchers.IO)

          else -> throw AssertionError(id)
        }
        // Unchecked cast; the value is only type-checked where the caller uses it as T.
        return instance as T
      }
    }
  }

  /**
   * Sets service fields from the singleton providers and keeps no state besides that reference.
   */
  class ServiceCImpl(
    val singletonCImpl: SingletonCImpl,
  ) : MediaPlayerApplication_HiltComponents.ServiceC() {
    /**
     * Scoped values are shared with the rest of the app; the DownloadRequestConverter and
     * FetchStreamUrlUseCase are built new for each injection.
     */
    override fun injectLydPlayerSessionService(lydPlayerSessionService: LydPlayerSessionService) {
      lydPlayerSessionService.clipsProgressRepository = singletonCImpl.clipsProgressRepositoryProvider.get()
      lydPlayerSessionService.omniAnalyticsManager = singletonCImpl.omniAnalyticsManagerProvider.get()
      lydPlayerSessionService.cacheDataSourceFactory = singletonCImpl.cacheDataSourceFactoryProvider.get()
      lydPlayerSessionService.httpDataSourceFactory = singletonCImpl.httpDataSourceFactoryProvider.get()
      lydPlayerSessionService.downloadRequestConverter =
          DownloadRequestConverter(MediaItemCreator(singletonCImpl.contextWrapper()))
      lydPlayerSessionService.fetchStreamUrlUseCase =
          FetchStreamUrlUseCase(singletonCImpl.accessRepositoryProvider.get())
      lydPlayerSessionService.downloadHandler = singletonCImpl.downloadHandlerProvider.get()
      lydPlayerSessionService.lydConfig = singletonCImpl.lydConfigProvider.get()
    }

    override fun injectLydClipsDownloadService(lydClipsDownloadService: LydClipsDownloadService) {
      // Gives the download service the same DownloadManager that DownloadHandler wraps, so both
      // see one download queue.
      lydClipsDownloadService.injectedDownloadManager = singletonCImpl.downloadManagerProvider.get()
    }
  }

  /**
   * One instance per retained component. Its only scoped object is the retained lifecycle, and it
   * passes itself to the activity builders it creates.
   */
  class ActivityRetainedCImpl(
    val singletonCImpl: SingletonCImpl,
  ) : MediaPlayerApplication_HiltComponents.ActivityRetainedC() {
    val activityRetainedCImpl: ActivityRetainedCImpl = this

    /**
     * Scoped through DoubleCheck, so every get() on this component returns one
     * RetainedLifecycleImpl.
     */
    val retainedLifecycleProvider: Provider<RetainedLifecycleImpl> =
        DoubleCheck.provider<RetainedLifecycleImpl>(SwitchingProvider<RetainedLifecycleImpl>())

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        retainedLifecycleProvider.get()

    /**
     * Each activity component built from here shares this retained component and the singleton
     * component.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

    /**
     * Ignores ids and only ever builds RetainedLifecycleImpl, so it can back that one provider
     * only.
     */
    class SwitchingProvider<T> : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T = RetainedLifecycleImpl() as T
    }
  }

  /**
   * One instance per ViewModel request. Its providers are not wrapped in DoubleCheck, so each
   * get() builds a new ViewModel, and the savedStateHandle passed in goes to the ViewModels that
   * take one.
   */
  class ViewModelCImpl(
    singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
    val savedStateHandle: SavedStateHandle,
  ) : MediaPlayerApplication_HiltComponents.ViewModelC() {
    val articleViewModelProvider: Provider<ViewModel> = SwitchingProvider(singletonCImpl, this, 0)

    val episodeDetailsViewModelProvider: Provider<ViewModel> = SwitchingProvider(singletonCImpl, this, 1)

    val podcastOverviewViewModelProvider: Provider<ViewModel> = SwitchingProvider(singletonCImpl, this, 2)

    val podcastSeasonsViewModelProvider: Provider<ViewModel> = SwitchingProvider(singletonCImpl, this, 3)

    /**
     * Keys are fully qualified class names, and LazyClassKeyMap turns a Class lookup into a lookup
     * by name. A renamed or moved ViewModel needs its string changed both here and in
     * ActivityCImpl.getViewModelKeys.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
        LazyClassKeyMap.of(ImmutableMap.of<String, Provider<ViewModel>>(
            "dk.eb.android.app.news.model.ArticleViewModel", articleViewModelProvider,
            "dk.eb.android.app.podcast.episode.EpisodeDetailsViewModel", episodeDetailsViewModelProvider,
            "dk.eb.android.app.podcast.overview.PodcastOverviewViewModel", podcastOverviewViewModelProvider,
            "dk.eb.android.app.podcast.season.PodcastSeasonsViewModel", podcastSeasonsViewModelProvider))

    /**
     * Empty map: no assisted-factory entries are provided.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

    /**
     * The id picks one of four ViewModels; the viewModelCImpl reference supplies the component's
     * SavedStateHandle.
     */
    class SwitchingProvider<T>(
      val singletonCImpl: SingletonCImpl,
      val viewModelCImpl: ViewModelCImpl,
      val id: Int,
    ) : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T {
        val viewModel: Any = when (id) {
          0 -> {
            // Each ArticleViewModel gets its own client and NewsRepository; nothing here reuses
            // them across ViewModels.
            val client = GraphqlClientModule.buildApolloClient(EndpointResolver.newsEndpoint.value)
            val repository = NewsRepository(client, Dispatchers.IO)
            ArticleViewModel(FetchNewsArticlesUseCase(repository), singletonCImpl.contextWrapper())
          }

          // EpisodeDetailsViewModel and PodcastSeasonsViewModel receive this component's
          // SavedStateHandle; PodcastOverviewViewModel does not take one.
          1 -> EpisodeDetailsViewModel(singletonCImpl.programsManagerProvider.get(),
              singletonCImpl.contextWrapper(),
              singletonCImpl.longboatTrackerProvider.get(),
              singletonCImpl.networkMonitorProvider.get(),
              singletonCImpl.alertHandlerProvider.get(),
              singletonCImpl.mediaManagerProvider.get(),
              singletonCImpl.loginHandler(),
              viewModelCImpl.savedStateHandle)

          2 -> PodcastOverviewViewModel(singletonCImpl.programsManagerProvider.get(),
              singletonCImpl.mediaManagerProvider.get(),
              singletonCImpl.loginHandler(),
              singletonCImpl.contextWrapper())

          3 -> PodcastSeasonsViewModel(singletonCImpl.contextWrapper(),
              singletonCImpl.programsManagerProvider.get(),
              singletonCImpl.loginHandler(),
              singletonCImpl.mediaManagerProvider.get(),
              singletonCImpl.networkMonitorProvider.get(),
              singletonCImpl.alertHandlerProvider.get(),
              viewModelCImpl.savedStateHandle)

          else -> throw AssertionError(id)
        }
        return viewModel as T
      }
    }
  }

  /**
   * Per-activity component. It holds the activity for activity-scoped objects and passes itself to
   * the fragment builders it creates.
   */
  class ActivityCImpl(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl,
    val activity: Activity,
  ) : MediaPlayerApplication_HiltComponents.ActivityC() {
    val activityCImpl: ActivityCImpl = this

    /**
     * Scoped to this activity component, so NewsActivity and any SettingsOverviewFragment in the
     * same activity share one CmpPrivacyConsent built on that activity.
     */
    val cmpPrivacyConsentProvider: Provider<CmpPrivacyConsent> =
        DoubleCheck.provider<CmpPrivacyConsent>(SwitchingProvider<CmpPrivacyConsent>(singletonCImpl, this))

    /**
     * Combines the key map with a new ViewModelCBuilder on each call; fragments reach this same
     * method through FragmentCImpl.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
            getViewModelComponentBuilder())

    /**
     * Marks which ViewModel classes this factory builds. Each name must also appear in
     * ViewModelCImpl's map, or a listed class finds no provider there.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> =
        LazyClassKeyMap.of(ImmutableMap.of<String, Boolean>(
            "dk.eb.android.app.news.model.ArticleViewModel", true,
            "dk.eb.android.app.podcast.episode.EpisodeDetailsViewModel", true,
            "dk.eb.android.app.podcast.overview.PodcastOverviewViewModel", true,
            "dk.eb.android.app.podcast.season.PodcastSeasonsViewModel", true))

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

    /**
     * ViewCImpl injects nothing, so its builder only checks that a view was set.
     */
    override fun viewComponentBuilder(): ViewComponentBuilder = ViewCBuilder()

    /**
     * Sets fields one at a time. AccessTokenRefreshCheckUseCase and DownloadMigrateTask are new
     * for each injection; every other field is a shared instance.
     */
    override fun injectNewsActivity(newsActivity: NewsActivity) {
      newsActivity.cmpPrivacyConsent = cmpPrivacyConsentProvider.get()
      newsActivity.globalNavManager = singletonCImpl.globalNavManagerProvider.get()
      newsActivity.accessTokenRefreshCheckUseCase =
          AccessTokenRefreshCheckUseCase(singletonCImpl.sessionManagerProvider.get())
      newsActivity.networkMonitor = singletonCImpl.networkMonitorProvider.get()
      newsActivity.alertHandler = singletonCImpl.alertHandlerProvider.get()
      newsActivity.mediaManager = singletonCImpl.mediaManagerProvider.get()
      // DownloadMigrateTask reads the concrete programs manager provider, which yields the same
      // object as programsManagerProvider.
      newsActivity.downloadsMigrateTask = DownloadMigrateTask(singletonCImpl.downloadHandlerProvider.get(),
          singletonCImpl.lydProgramsManagerImplProvider.get(),
          singletonCImpl.platformPreferencesProvider.get())
    }

    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)

    /**
     * Ignores any id and only ever builds CmpPrivacyConsent, so it can back that one provider
     * only.
     */
    class SwitchingProvider<T>(
      val singletonCImpl: SingletonCImpl,
      val activityCImpl: ActivityCImpl,
    ) : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T =
          CmpPrivacyConsent(activityCImpl.activity, singletonCImpl.trackingRepositoryProvider.get()) as T
    }
  }

  /**
   * Component with no injection methods; it exists only so the view builder has something to
   * return.
   */
  class ViewCImpl : MediaPlayerApplication_HiltComponents.ViewC()

  /**
   * Per-fragment component. It reads singletons directly and activity-scoped objects through
   * activityCImpl.
   */
  class FragmentCImpl(
    val singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
    val activityCImpl: ActivityCImpl,
  ) : MediaPlayerApplication_HiltComponents.FragmentC() {
    /**
     * Delegates to the owning activity, so fragments use the same ViewModel keys and builder as
     * their activity.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityCImpl.getHiltInternalFactoryFactory()

    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        ViewWithFragmentCBuilder()

    override fun injectPlayerBottomSheetFragment(playerBottomSheetFragment: PlayerBottomSheetFragment) {
      playerBottomSheetFragment.mediaManager = singletonCImpl.mediaManagerProvider.get()
    }

    override fun injectNewsOverviewFragment(newsOverviewFragment: NewsOverviewFragment) {
      newsOverviewFragment.gemiusTracker = singletonCImpl.gemiusTrackerProvider.get()
    }

    override fun injectEpisodeDetailsFragment(episodeDetailsFragment: EpisodeDetailsFragment) {
      episodeDetailsFragment.imageLoader = singletonCImpl.imageLoaderProvider.get()
    }

    override fun injectPodcastSeasonsFragment(podcastSeasonsFragment: PodcastSeasonsFragment) {
      podcastSeasonsFragment.imageLoader = singletonCImpl.imageLoaderProvider.get()
      podcastSeasonsFragment.longboatTracker = singletonCImpl.longboatTrackerProvider.get()
    }

    /**
     * NotificationsRepository and NotificationSettings are built on the activity and the app
     * preferences each time the fragment is injected. The consent object is the activity's shared
     * one, and the LoginHandler is new.
     */
    override fun injectSettingsOverviewFragment(settingsOverviewFragment: SettingsOverviewFragment) {
      settingsOverviewFragment.cmpPrivacyConsent = activityCImpl.cmpPrivacyConsentProvider.get()
      val alertHandler = singletonCImpl.alertHandlerProvider.get()
      val preferences = singletonCImpl.appPreferencesProvider.get()
      val activity = activityCImpl.activity
      val notificationsRepository = NotificationsRepository(activity, preferences)
      settingsOverviewFragment.notificationSettings =
          NotificationSettings(alertHandler, activity, notificationsRepository)
      settingsOverviewFragment.sessionManager = singletonCImpl.sessionManagerProvider.get()
      settingsOverviewFragment.loginHandler = singletonCImpl.loginHandler()
    }

    override fun injectPodcastOverviewFragment(podcastOverviewFragment: PodcastOverviewFragment) {
      podcastOverviewFragment.longboatTracker = singletonCImpl.longboatTrackerProvider.get()
      podcastOverviewFragment.imageLoader = singletonCImpl.imageLoaderProvider.get()
    }
  }

  /**
   * Component with no injection methods, returned by ViewWithFragmentCBuilder once a view is set.
   */
  class ViewWithFragmentCImpl : MediaPlayerApplication_HiltComponents.ViewWithFragmentC()

  /**
   * Collects the service for the service component; one builder is created per
   * serviceComponentBuilder() call.
   */
  class ServiceCBuilder(
    val singletonCImpl: SingletonCImpl,
  ) : MediaPlayerApplication_HiltComponents.ServiceC.Builder {
    var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilder {
      this.service = service
      return this
    }

    override fun build(): ServiceComponent {
      // checkNotNull throws IllegalStateException if service() was not called before
      // build().
      checkNotNull(service) { "${Service::class.java.canonicalName} must be set" }
      // The service is only checked for presence; it is not passed to ServiceCImpl.
      return ServiceCImpl(singletonCImpl)
    }
  }

  class ViewModelCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl,
  ) : MediaPlayerApplication_HiltComponents.ViewModelC.Builder {
    var savedStateHandle: SavedStateHandle? = null

    var viewModelLifecycle: ViewModelLifecycle? = null

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
      this.viewModelLifecycle = viewModelLifecycle
      return this
    }

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
      this.savedStateHandle = handle
      return this
    }

    /**
     * Both inputs must be set or checkNotNull throws IllegalStateException, naming the missing
     * type.
     */
    override fun build(): ViewModelComponent {
      checkNotNull(savedStateHandle) { "${SavedStateHandle::class.java.canonicalName} must be set" }
      checkNotNull(viewModelLifecycle) { "${ViewModelLifecycle::class.java.canonicalName} must be set" }
      // Only the SavedStateHandle reaches ViewModelCImpl; the !! cannot fail once the check above
      // has passed.
      return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
    }
  }

  class ViewCBuilder : MediaPlayerApplication_HiltComponents.ViewC.Builder {
    var view: View? = null

    override fun view(view: View): ViewComponentBuilder {
      this.view = view
      return this
    }

    override fun build(): ViewComponent {
      checkNotNull(view) { "${View::class.java.canonicalName} must be set" }
      return ViewCImpl()
    }
  }

  class ViewWithFragmentCBuilder : MediaPlayerApplication_HiltComponents.ViewWithFragmentC.Builder {
    var view: View? = null

    override fun view(view: View): ViewWithFragmentComponentBuilder {
      this.view = view
      return this
    }

    override fun build(): ViewWithFragmentComponent {
      checkNotNull(view) { "${View::class.java.canonicalName} must be set" }
      return ViewWithFragmentCImpl()
    }
  }

  class FragmentCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl,
    val activityCImpl: ActivityCImpl,
  ) : MediaPlayerApplication_HiltComponents.FragmentC.Builder {
    var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilder {
      // Rejects null right away with Dagger's checkNotNull, which throws NullPointerException,
      // instead of waiting for build().
      this.fragment = Preconditions.checkNotNull(fragment)
      return this
    }

    /**
     * Only the fragment's presence is checked; the new component gets the parent components, not
     * the fragment.
     */
    override fun build(): FragmentComponent {
      checkNotNull(fragment) { "${Fragment::class.java.canonicalName} must be set" }
      return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }
  }

  class ActivityCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl,
  ) : MediaPlayerApplication_HiltComponents.ActivityC.Builder {
    var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilder {
      this.activity = activity
      return this
    }

    override fun build(): ActivityComponent {
      checkNotNull(activity) { "${Activity::class.java.canonicalName} must be set" }
      // The activity is passed on so activity-scoped objects such as CmpPrivacyConsent can be
      // built on it.
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity!!)
    }
  }

  class ActivityRetainedCBuilder(
    val singletonCImpl: SingletonCImpl,
  ) : MediaPlayerApplication_HiltComponents.ActivityRetainedC.Builder {
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder):
        ActivityRetainedComponentBuilder {
      this.savedStateHandleHolder = savedStateHandleHolder
      return this
    }

    /**
     * The holder is required but only checked; each build() returns a new ActivityRetainedCImpl
     * with its own retained lifecycle.
     */
    override fun build(): ActivityRetainedComponent {
      checkNotNull(savedStateHandleHolder) { "${SavedStateHandleHolder::class.java.canonicalName} must be set" }
      return ActivityRetainedCImpl(singletonCImpl)
    }
  }
}
