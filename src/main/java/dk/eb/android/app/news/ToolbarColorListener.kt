/*
 * Recolours the news screen whenever navigation changes destination. The three podcast
 * destinations get the podcast palette and every other destination gets the news palette. The four
 * chosen colours then go to the app bar, bottom navigation, mini player with its three controls,
 * and the status bar. It also hides the settings menu item while the settings destination is
 * shown.
 */
package dk.eb.android.app.news

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.appbar.MaterialToolbar
import dk.eb.android.app.R

class ToolbarColorListener(private val toolbar: MaterialToolbar, private val activity : NewsActivity) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        // The menu item and the destination share the id settings_overview, so the item is hidden
        // only while settings is the current destination.
        toolbar.menu.findItem(R.id.settings_overview).isVisible = destination.id != R.id.settings_overview

        // Declared without values so the compiler checks that each branch assigns all four exactly
        // once.
        val toolbarColor: Int
        val bottomNavigationColor: Int
        val miniPlayerColor: Int
        val miniPlayerAccentColor: Int
        // TODO: simplify?
        if (listOf(
                R.id.podcast_overview, R.id.podcast_seasons, R.id.episode_details
            ).contains(destination.id)
        ) {
            // Example: navigating to podcast_seasons takes this branch, while settings_overview or
            // any other id falls to the news colours.
            toolbarColor = activity.getColor(R.color.toolbar_navigation_background_podcast)
            miniPlayerColor = activity.getColor(R.color.mini_player_background_podcast)
            miniPlayerAccentColor = activity.getColor(R.color.mini_player_accent_podcast)
            bottomNavigationColor = activity.getColor(R.color.bottom_navigation_background_podcast)
        } else {
            toolbarColor = activity.getColor(R.color.toolbar_navigation_background_news)
            miniPlayerColor = activity.getColor(R.color.mini_player_background_news)
            miniPlayerAccentColor = activity.getColor(R.color.mini_player_accent_news)
            bottomNavigationColor = activity.getColor(R.color.bottom_navigation_background_news)
        }

        activity.binding.appbarLayout.setBackgroundColor(toolbarColor)
        activity.binding.navigationBottomBar.setBackgroundColor(bottomNavigationColor)

        // A player layout without one of these ids gives null
        // and the lookup throws.
        val playPauseImageButton =
            activity.binding.miniPlayerControl.findViewById<ImageButton>(R.id.exo_play_pause)!!
        val playerCloseButton =
            activity.binding.miniPlayerControl.findViewById<ImageButton>(R.id.podcast_player_close)!!
        val playerTitle =
            activity.binding.miniPlayerControl.findViewById<TextView>(R.id.podcast_player_title)!!

        // The accent colour tints the play/pause and close icons through a colour filter and
        // recolours the title text, so the three controls share one colour over the mini player
        // background.
        activity.binding.miniPlayerControl.setBackgroundColor(miniPlayerColor)
        playPauseImageButton.setColorFilter(miniPlayerAccentColor)
        playerCloseButton.setColorFilter(miniPlayerAccentColor)
        playerTitle.setTextColor(miniPlayerAccentColor)

        // The status bar takes the toolbar colour, and false below asks for light status bar icons
        // instead of dark ones.
        activity.window.statusBarColor = toolbarColor

        val windowInsetsController =
            WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
    }
}
