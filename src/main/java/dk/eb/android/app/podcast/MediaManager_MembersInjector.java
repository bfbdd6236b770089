/*
 * Member injector for MediaManager. injectMembers has an empty body, so calling it assigns no
 * fields and leaves the instance as it was.
 */
package dk.eb.android.app.podcast;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MediaManager_MembersInjector implements MembersInjector<MediaManager> {
  @Override
  public void injectMembers(MediaManager instance) {
  }
}
