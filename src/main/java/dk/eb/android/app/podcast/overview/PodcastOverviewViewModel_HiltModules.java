/*
 * Groups two Dagger modules for PodcastOverviewViewModel, one installed in ViewModelComponent and
 * one in ActivityRetainedComponent, and neither declares any binding method.
 */
package dk.eb.android.app.podcast.overview;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PodcastOverviewViewModel.class
)
public final class PodcastOverviewViewModel_HiltModules {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
