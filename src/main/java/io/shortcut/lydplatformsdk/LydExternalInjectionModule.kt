package io.shortcut.lydplatformsdk

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Also installed in SingletonComponent, so it has an application-wide lifetime.
 */
@Module
@InstallIn(SingletonComponent::class)
internal class LydExternalInjectionModule {

}
