/*
 * Implements Dagger's Factory contract for MediaManager, so injection code can request that type
 * through the provider's get method.
 */
package dk.eb.android.app.podcast;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaManager_Factory implements Factory<MediaManager> {
  @Override
  public MediaManager get() {
    throw null;
  }
}
