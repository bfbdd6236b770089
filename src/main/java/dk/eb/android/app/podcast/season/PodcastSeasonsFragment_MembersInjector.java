package dk.eb.android.app.podcast.season;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for PodcastSeasonsFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class PodcastSeasonsFragment_MembersInjector implements MembersInjector<PodcastSeasonsFragment> {
  /**
   * The component assigns the fields itself, so this method does nothing.
   */
  @Override
  public void injectMembers(PodcastSeasonsFragment instance) {
  }
}
