/*
 * Members injector for PodcastOverviewFragment whose injectMembers leaves the instance untouched,
 * so no fields are set through it.
 */
package dk.eb.android.app.podcast.overview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/** A {@link MembersInjector} for {@link PodcastOverviewFragment}. */
@QualifierMetadata
@DaggerGenerated
public final class PodcastOverviewFragment_MembersInjector implements MembersInjector<PodcastOverviewFragment> {

  @Override
  public void injectMembers(PodcastOverviewFragment instance) {
  }
}
