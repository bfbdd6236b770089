/*
 * Groups two empty Hilt modules tied to EpisodeDetailsViewModel, a KeyModule and an abstract
 * BindsModule. Both are installed in the activity-retained component, so anything they declare
 * lives in that component.
 */
package dk.eb.android.app.podcast.episode;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EpisodeDetailsViewModel.class
)
public final class EpisodeDetailsViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }
}
