/*
 * Holds one compile-time constant, mapKey, equal to 0, and is marked for Dagger's identifier-name
 * handling.
 */
package dk.eb.android.app.podcast.season;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PodcastSeasonsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int mapKey = 0;
}
