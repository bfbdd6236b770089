/*
 * Declares the entry point, installed in the fragment component, through which an
 * EpisodeDetailsFragment receives its field injection. Hilt_EpisodeDetailsFragment casts its
 * component to this type in both onAttach overloads.
 */
package dk.eb.android.app.podcast.episode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point to support field injection.
 *
 * @see InstallIn
 */
@OriginatingElement(
    topLevelClass = EpisodeDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EpisodeDetailsFragment_GeneratedInjector {
  void injectEpisodeDetailsFragment(EpisodeDetailsFragment unused);
}
