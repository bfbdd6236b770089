/*
 * Hilt module for the singleton component that supplies a LydContextWrapper built around the
 * application context.
 */
package io.shortcut.lydplatformsdk

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class LydExternalInjectionModule {

    /**
     * Has no scope annotation, so Hilt creates a new wrapper for each injection; every wrapper
     * holds the same application Context.
     */
    @Provides
    fun provideContextWrapper(@ApplicationContext context: Context): LydContextWrapper = LydContextWrapper(context)
}
