package dk.eb.android.app.podcast.utils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for PlayerBottomSheetFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class PlayerBottomSheetFragment_MembersInjector implements MembersInjector<PlayerBottomSheetFragment> {
  /**
   * The component assigns the fields itself, so this method does nothing.
   */
  @Override
  public void injectMembers(PlayerBottomSheetFragment instance) {
  }
}
