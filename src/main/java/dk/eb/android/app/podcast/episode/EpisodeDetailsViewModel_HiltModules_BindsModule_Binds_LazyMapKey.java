/*
 * Holds the static int mapKey constant for the EpisodeDetailsViewModel BindsModule binding and
 * nothing else.
 */
package dk.eb.android.app.podcast.episode;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class EpisodeDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int mapKey = 0;
}
