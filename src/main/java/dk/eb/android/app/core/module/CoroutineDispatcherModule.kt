/*
 * Registers an empty Dagger module with Hilt's singleton component; it provides nothing.
 */
package dk.eb.android.app.core.module

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
public class CoroutineDispatcherModule
