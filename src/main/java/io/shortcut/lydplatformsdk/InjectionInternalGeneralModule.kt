/*
 * Empty Hilt module installed in the singleton component; it declares no bindings.
 */
package io.shortcut.lydplatformsdk

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class InjectionInternalGeneralModule {

    companion object
}
