/*
 * Holds process-wide hooks that reach NewsActivity through a weak reference, which the navigation
 * and auth launcher callbacks read on every call. activityWeak is lateinit, so it must be assigned
 * before either callback runs. Once the activity is collected, navigation does nothing and the
 * launcher provider returns null.
 */
package dk.eb.android.app.core.dl

import androidx.navigation.NavDirections
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.eb.android.app.news.NewsActivity
import dk.eb.android.authentication.AuthActivityResultLauncherProvider
import dk.eb.android.authentication.AuthBuildConfig
import java.lang.ref.WeakReference

@Module
@InstallIn(SingletonComponent::class)
class AppInjectionModule {

    interface NavigateTo: (NavDirections) -> Unit

    companion object {
        lateinit var activityWeak: WeakReference<NewsActivity>

        @JvmField
        val navigateTo: NavigateTo = NavigationCallback()
        @JvmField
        val authActivityResultLauncherProvider: AuthActivityResultLauncherProvider = NewsActivityLauncherProvider()

        @JvmStatic
        fun authBuildConfigProvider(): AuthBuildConfig = AuthBuildConfigProvider()
    }
}
