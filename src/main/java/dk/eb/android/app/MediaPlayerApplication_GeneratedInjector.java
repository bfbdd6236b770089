/*
 * Entry point with no members, installed in SingletonComponent; SingletonC implements it, and
 * Hilt_MediaPlayerApplication.onCreate casts the component to it.
 */
package dk.eb.android.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value = {SingletonComponent.class})
@OriginatingElement(topLevelClass = MediaPlayerApplication.class)
@GeneratedEntryPoint
public interface MediaPlayerApplication_GeneratedInjector {
}
