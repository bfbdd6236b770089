/*
 * Factory for MiniPlayerController. Its get method builds a new instance with the no-argument
 * constructor on every call, so separate requests never share an instance.
 */
package dk.eb.android.app.podcast;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniPlayerController_Factory implements Factory<MiniPlayerController> {
  @Override
  public MiniPlayerController get() {
    return new MiniPlayerController();
  }

  public static final class InstanceHolder {
  }
}
