/*
 * Binds one app-wide ISessionManager, a SessionManagerImpl built from the graph's
 * SharedPreferences and AuthenticationRepository, so every injection point gets the same instance.
 */
package dk.eb.android.authentication

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AuthInjectionModule {
    @Provides
    @Singleton
    internal fun sessionManagerProvider(
        localStorage: SharedPreferences,
        authenticationRepository: AuthenticationRepository
    ): ISessionManager = SessionManagerImpl(localStorage, authenticationRepository)
}
