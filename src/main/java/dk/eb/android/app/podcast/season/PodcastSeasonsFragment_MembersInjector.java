package dk.eb.android.app.podcast.season;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for PodcastSeasonsFragment; its body declares nothing.
 */
@DaggerGenerated
@QualifierMetadata
public final class PodcastSeasonsFragment_MembersInjector implements MembersInjector<PodcastSeasonsFragment> {

}
