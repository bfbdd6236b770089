/*
 * Member injector for EpisodeDetailsFragment. injectMembers has an empty body, so calling it
 * assigns no fields on the fragment.
 */
package dk.eb.android.app.podcast.episode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EpisodeDetailsFragment_MembersInjector implements MembersInjector<EpisodeDetailsFragment> {
  @Override
  public void injectMembers(EpisodeDetailsFragment instance) {
  }
}
