/*
 * Implements Dagger's Factory contract for PlaybackProgressRepository, so injection code can
 * request the repository through the provider's get method.
 */
package dk.eb.android.app.podcast.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackProgressRepository_Factory implements Factory<PlaybackProgressRepository> {
  @Override
  public PlaybackProgressRepository get() {
    throw null;
  }
}
