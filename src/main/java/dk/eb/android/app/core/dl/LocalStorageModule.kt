/*
 * Hilt module installed in the singleton component; its body declares no bindings.
 */
package dk.eb.android.app.core.dl

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class LocalStorageModule
