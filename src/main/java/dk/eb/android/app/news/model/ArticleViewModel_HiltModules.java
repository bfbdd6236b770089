/*
 * Groups two empty Hilt modules tied to ArticleViewModel, a KeyModule and an abstract BindsModule.
 * Both are installed in the activity-retained component, so anything they declare lives in that
 * component.
 */
package dk.eb.android.app.news.model;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ArticleViewModel.class
)
public final class ArticleViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }
}
