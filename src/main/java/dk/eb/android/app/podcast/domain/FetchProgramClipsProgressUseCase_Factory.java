/*
 * Implements Dagger's Factory contract for FetchProgramClipsProgressUseCase, so injection code can
 * request that use case through the provider's get method.
 */
package dk.eb.android.app.podcast.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchProgramClipsProgressUseCase_Factory implements Factory<FetchProgramClipsProgressUseCase> {
  @Override
  public FetchProgramClipsProgressUseCase get() {
    throw null;
  }
}
