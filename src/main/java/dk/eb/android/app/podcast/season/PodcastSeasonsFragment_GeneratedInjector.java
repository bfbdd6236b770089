/*
 * Hilt entry point in the fragment component. Hilt_PodcastSeasonsFragment casts its generated
 * component to this interface and calls injectPodcastSeasonsFragment at most once, on attach.
 */
package dk.eb.android.app.podcast.season;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = PodcastSeasonsFragment.class
)
public interface PodcastSeasonsFragment_GeneratedInjector {
    void injectPodcastSeasonsFragment(PodcastSeasonsFragment fragment);
}
