/*
 * Hosts the news and podcast screens in one activity with a splash screen, edge-to-edge layout,
 * bottom bar and toolbar, all driven by a single NavController. onCreate wires these views to
 * navigation, gives the controller to GlobalNavManager, and starts two lifecycle-scoped flows: one
 * turns terminal player errors into dialogs, the other shows queued snackbars and dialogs from
 * AlertHandler one at a time. Launch and new intents both go through handlePushMessage, which may
 * open episode details or an in-app web view. Each resume may refresh remote config and always
 * runs the access token check.
 */
package dk.eb.android.app.news

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import dk.eb.android.app.MainActivityNavGraphDirections
import dk.eb.android.app.R
import dk.eb.android.app.common.AlertHandler
import dk.eb.android.app.common.GlobalNavManager
import dk.eb.android.app.common.user.AccessTokenRefreshCheckUseCase
import dk.eb.android.app.core.connectivity.NetworkMonitor
import dk.eb.android.app.core.dl.AppInjectionModule
import dk.eb.android.app.core.firebase.FirebaseUtils
import dk.eb.android.app.core.tracking.CmpPrivacyConsent
import dk.eb.android.app.databinding.ActivityMainBinding
import dk.eb.android.app.podcast.MediaManager
import dk.eb.android.app.podcast.episode.EpisodeDetailsViewModel
import dk.eb.android.app.podcast.utils.ActivityMiniPlayerHelper
import dk.eb.android.authentication.ActivityResultLauncherHandler
import io.shortcut.lydplatformsdk.domain.downloads.DownloadMigrateTask
import io.shortcut.lydplatformsdk.domain.player.LydPlaybackState
import io.shortcut.lydplatformsdk.domain.programs.LydClipIds
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Entry activity injected by Hilt; the injected fields are set during super.onCreate, so they are
 * only read from onCreate onward.
 */
@AndroidEntryPoint
class NewsActivity : Hilt_NewsActivity() {

    @Inject
    lateinit var cmpPrivacyConsent: CmpPrivacyConsent

    @Inject
    lateinit var globalNavManager: GlobalNavManager

    @Inject
    lateinit var accessTokenRefreshCheckUseCase: AccessTokenRefreshCheckUseCase

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    @Inject
    lateinit var alertHandler: AlertHandler

    @Inject
    lateinit var mediaManager: MediaManager

    @Inject
    lateinit var downloadsMigrateTask: DownloadMigrateTask

    /**
     * Assigned in onCreate from the nav host fragment; navigateToOverviewFragment and
     * handlePushMessage depend on it being set first.
     */
    lateinit var navController: NavController

    lateinit var binding: ActivityMainBinding

    var alertDialog: AlertDialog? = null
    val activityResultLauncherHandler = ActivityResultLauncherHandler(this)

    /**
     * Backed entirely by the progress view's visibility, so reading or writing it before binding
     * is inflated in onCreate throws.
     */
    var isPageLoading: Boolean
        get() = binding.pageLoadingProgress.isVisible
        set(value) {
            binding.pageLoadingProgress.isVisible = value
        }

    /**
     * installSplashScreen must run before super.onCreate, and the binding is inflated before any
     * listener or helper below touches its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        enableEdgeToEdge()

        // Only the top, left and right margins follow the status bar and cutout insets; the bottom
        // margin is left unchanged.
        val consumeInsetsByAddingTopMargin = OnApplyWindowInsetsListener { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = systemInsets.top
                leftMargin = systemInsets.left
                rightMargin = systemInsets.right
            }
            // Return CONSUMED if you don't want the window insets to keep passing down
            // to descendant views.
            WindowInsetsCompat.CONSUMED
        }

        // Registered before setContentView so the listener is in place when insets are first
        // dispatched on attach.
        ViewCompat.setOnApplyWindowInsetsListener(binding.navigationToolbar, consumeInsetsByAddingTopMargin)
        setContentView(binding.root)

        // Held weakly so the injection module does not keep a destroyed activity alive.
        AppInjectionModule.activityWeak = WeakReference(this)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_activity_nav_host) as NavHostFragment
        navController = navHostFragment.navController

        // setup bottom navigation
        binding.navigationBottomBar.setupWithNavController(navController)
        // The bottom bar's item-selected listener is replaced here, so taps go through
        // navigateToOverviewFragment; returning true keeps the tapped item shown as selected.
        binding.navigationBottomBar.isItemActiveIndicatorEnabled = false
        binding.navigationBottomBar.setOnItemSelectedListener { navigateToOverviewFragment(it); true }

        // setup top navigation
        binding.navigationToolbar.apply {
            // Destinations in this set get no Up arrow in the toolbar.
            val topLevelDestinations = setOf(R.id.news_overview, R.id.podcast_overview)
            val topAppBarConfiguration = AppBarConfiguration(topLevelDestinations)
            setupWithNavController(navController, topAppBarConfiguration)
            setOnMenuItemClickListener { navigateToOverviewFragment(it); true }
            // Update the toolbar whenever the destination changes
            navController.addOnDestinationChangedListener(ToolbarColorListener(binding.navigationToolbar, this@NewsActivity))
        }

        // setup mini player to only show at certain locations.
        val activityMiniPlayerHelper = ActivityMiniPlayerHelper(
            NewsInvoker(this, 1),
            mediaManager,
            binding.miniPlayerControl,
            binding.mainActivityNavHost,
            NewsObserver(this, 2),
            lifecycleScope,
        )

        // Shares this controller with code that navigates through GlobalNavManager instead of
        // holding the activity.
        globalNavManager.navController = navController

        // Check whether consent has been collected
        cmpPrivacyConsent.checkConsent()

        // Force an update when remote config says this version is outdated
        NewsInvoker(this, 0).invoke()

        handlePushMessage(intent)

        // Only terminal playback errors pass; the dialog's OK button resets the player's error
        // state so the same error is not reported again.
        val playerErrorFlow = mediaManager.playerState.filter {
            it.playbackState is LydPlaybackState.ErrorTerminal
        }.onEach {
            alertHandler.showDialog(
                getString(R.string.error_no_podcast_description),
                getString(R.string.error_no_podcast_title),
                AlertHandler.ClickAction(getString(R.string.generic_ok), mediaManager::resetPlaybackErrorState),
            )
        }

        playerErrorFlow.launchIn(lifecycleScope)

        // Events are collected one after another, and each handler suspends on the deferred, so a
        // second alert is not shown until the first finishes.
        alertHandler.actions.onEach { event ->
            val completableDeferred = CompletableDeferred<Boolean>()
            when (event) {
                is AlertHandler.Action.SnackbarMsg -> {
                    Snackbar.make(binding.root, event.text, event.duration)
                        .setAnchorView(binding.navigationBottomBar)
                        .show()
                    // A snackbar holds the queue for three seconds whatever its own duration is.
                    delay(3000)
                    completableDeferred.complete(true)
                }
                is AlertHandler.Action.Dialog -> {
                    val context: Context = binding.root.context
                    val alert = MaterialAlertDialogBuilder(context).apply {
                        setMessage(event.body)
                        event.title?.let { setTitle(it) }
                        event.positiveAction?.let {
                            setPositiveButton(it.label, NewsDialogClickListener(it, 0))
                        }
                        event.negativeAction?.let {
                            setNegativeButton(it.label, NewsDialogClickListener(it, 1))
                        }
                        setIcon(R.drawable.ic_eb_app_logo)
                        // Completes the deferred on any dismissal, whether by a button, a back
                        // press or an outside tap.
                        setOnDismissListener { completableDeferred.complete(true) }
                    }
                    alert.create().show()
                }
            }

            // Wait until the alert is done before handling the next one
            completableDeferred.await()
        }
            .launchIn(lifecycleScope)

        // Migrate existing downloads
        downloadsMigrateTask.run()
    }

    /**
     * Handles both bottom bar and toolbar menu clicks by navigating to the overview that matches
     * the item id.
     */
    fun navigateToOverviewFragment(item: MenuItem) {
        when (item.itemId) {
            R.id.news_overview -> {
                // When the news overview is already showing, its back stack entry is flagged with
                // scrollToTop before the same destination is navigated to again.
                if (navController.currentDestination == navController.graph.findNode(R.id.news_overview)) {
                    navController.currentBackStackEntry?.savedStateHandle?.set("scrollToTop", true)
                }
                navController.navigate(MainActivityNavGraphDirections.popUpToArticleOverview())
            }
            R.id.podcast_overview -> {
                navController.navigate(MainActivityNavGraphDirections.popUpToPodcastOverview())
            }
            R.id.settings_overview -> {
                navController.navigate(MainActivityNavGraphDirections.slideInSettingsOverview())
            }
            else -> Timber.d("Unknown menu item clicked")
        }
    }

    /**
     * Playback is stopped whenever this activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaManager.stopPlayback()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handlePushMessage(intent)
    }

    override fun onResume() {
        super.onResume()
        // Only refresh remote config while connected to a network.
        if (networkMonitor.isConnected) {
            // The completion listener runs on success or failure, so the saver strategy is re-read
            // from whatever config values are active afterwards.
            FirebaseUtils.remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                // Get latest data saver strategy retrieved from remote config
                NetworkUtils.saverStrategy = FirebaseUtils.getDataSaverStrategyValue()
            }
        }
        // The access token check runs again on every resume, in the lifecycle scope.
        lifecycleScope.launch {
            accessTokenRefreshCheckUseCase()
        }
    }

    /**
     * Called for the launch intent and for each new intent; it chooses between opening the current
     * episode's details and opening a web view from the extras.
     */
    private fun handlePushMessage(intent: Intent) {
        Timber.d("Handling push message")

        val isPushMessage = Uri.parse("${intent.data}")?.scheme == "null"

        if (isPushMessage) {
            // Navigate to the details of the current episode.
            val playbackState: LydPlaybackState = mediaManager.playerState.value.playbackState
            // Without a media id in the current playback state nothing is opened; otherwise the id
            // is parsed into program and clip ids, and the disc number is passed as the season.
            playbackState.mediaId?.let {
                val clipIds = LydClipIds.fromString(it)
                navController.navigate(
                    MainActivityNavGraphDirections.toEpisodeDetails(
                        args = EpisodeDetailsViewModel.EpisodeMetaArgs(
                            programId = clipIds.programId,
                            episodeId = clipIds.clipId,
                            seasonNumber = playbackState.discNumber,
                        ),
                    ),
                )
            }
        } else if (intent.extras != null) {
            var url = ""

            // The url extra is used first; if it is missing, a url is built from articleId; if
            // both are missing, the block returns without navigating.
            intent.extras?.also { extras ->
                try {
                    url = extras.getString("url") ?: run {
                        val articleId = extras.getString("articleId")
                        if (articleId == null) {
                            null
                        } else {
                            "https://news.example/a/$articleId?ref=app-push&os=android"
                        }
                    }
                        ?: return@also

                    // Open the notification url in the in-app web view.
                    navController.navigate(MainActivityNavGraphDirections.slideInWebView(url))
                } catch (tr: Throwable) {
                    // Any failure while reading extras or navigating is only logged, so a bad push
                    // payload never stops the activity.
                    Timber.d(tr, "Push Message Handling failed")
                }
            }
        }
    }

    companion object
}
