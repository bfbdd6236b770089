/*
 * Forwards navigation directions to the live activity's nav controller and does nothing once the
 * activity is gone.
 */
package dk.eb.android.app.core.dl

import androidx.navigation.NavDirections

class NavigationCallback : AppInjectionModule.NavigateTo {
    override fun invoke(navDirections: NavDirections) {
        AppInjectionModule.activityWeak.get()?.navController?.navigate(navDirections)
    }
}
