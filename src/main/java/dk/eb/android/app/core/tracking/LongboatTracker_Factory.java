/*
 * Dagger Factory declared for LongboatTracker; get() executes throw null, so each call raises a
 * NullPointerException and returns no instance.
 */
package dk.eb.android.app.core.tracking;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LongboatTracker_Factory implements Factory<LongboatTracker> {
  @Override
  public LongboatTracker get() {
    throw null;
  }
}
