package dk.eb.android.app.podcast.overview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for the {@link Boolean} key provided for {@link PodcastOverviewViewModel}. */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PodcastOverviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Every call returns the shared Boolean.TRUE instance, whatever the caller does.
   */
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  /**
   * Holds nothing.
   */
  public static final class InstanceHolder {
  }
}
