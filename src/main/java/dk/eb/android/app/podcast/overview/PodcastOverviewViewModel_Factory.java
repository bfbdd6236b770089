/*
 * Dagger Factory type for PodcastOverviewViewModel, carrying Dagger's scope and qualifier metadata
 * annotations.
 */
package dk.eb.android.app.podcast.overview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for {@link PodcastOverviewViewModel}. */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PodcastOverviewViewModel_Factory implements Factory<PodcastOverviewViewModel> {
  @Override
  public PodcastOverviewViewModel get() {
    throw null;
  }
}
