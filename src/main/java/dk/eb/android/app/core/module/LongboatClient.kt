/*
 * Declares a Dagger qualifier annotation, kept in class files, for telling same-typed bindings
 * apart.
 */
package dk.eb.android.app.core.module

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
public annotation class LongboatClient()
