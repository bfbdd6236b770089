/*
 * Declares an empty Hilt module installed in the singleton component; it provides no bindings.
 */
package io.shortcut.lydplatformsdk.data.download

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
class DownloadInjectionModule
