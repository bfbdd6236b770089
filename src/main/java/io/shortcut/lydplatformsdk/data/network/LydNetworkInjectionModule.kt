/*
 * Empty Hilt module in the singleton component that provides no bindings.
 */
package io.shortcut.lydplatformsdk.data.network

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class LydNetworkInjectionModule
