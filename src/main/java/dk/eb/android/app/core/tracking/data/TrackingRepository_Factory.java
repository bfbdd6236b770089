/*
 * Dagger Factory declared for TrackingRepository; get() executes throw null, so each call raises a
 * NullPointerException and returns no instance.
 */
package dk.eb.android.app.core.tracking.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrackingRepository_Factory implements Factory<TrackingRepository> {
  @Override
  public TrackingRepository get() {
    throw null;
  }
}
