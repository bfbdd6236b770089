/*
 * Returns the live activity's result launcher handler, or null once the weakly held activity has
 * been collected.
 */
package dk.eb.android.app.core.dl

import dk.eb.android.authentication.AuthActivityResultLauncherProvider

class NewsActivityLauncherProvider : AuthActivityResultLauncherProvider {
    override fun invoke() = AppInjectionModule.activityWeak.get()?.activityResultLauncherHandler
}
