package dk.eb.android.app.core.dl

import javax.inject.Qualifier

/**
 * This annotation is used to qualify the default ImageLoader.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultImageLoader
