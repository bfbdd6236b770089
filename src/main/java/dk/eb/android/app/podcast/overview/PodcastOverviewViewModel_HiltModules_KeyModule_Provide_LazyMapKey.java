/*
 * Holds one int constant, key, fixed at zero, under Dagger's IdentifierNameString annotation.
 */
package dk.eb.android.app.podcast.overview;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class PodcastOverviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
