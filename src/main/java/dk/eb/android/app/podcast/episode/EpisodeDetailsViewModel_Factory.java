/*
 * Implements Dagger's Factory contract for EpisodeDetailsViewModel, so injection code can request
 * the view model through the provider's get method.
 */
package dk.eb.android.app.podcast.episode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpisodeDetailsViewModel_Factory implements Factory<EpisodeDetailsViewModel> {
  @Override
  public EpisodeDetailsViewModel get() {
    throw null;
  }
}
