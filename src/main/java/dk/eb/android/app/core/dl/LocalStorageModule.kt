package dk.eb.android.app.core.dl

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Declares no bindings of its own; it only carries the module annotations.
 */
@Module
@InstallIn
class LocalStorageModule
