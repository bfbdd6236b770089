package dk.eb.android.app.podcast.utils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for PlayerBottomSheetFragment; its body declares nothing.
 */
@DaggerGenerated
@QualifierMetadata
public final class PlayerBottomSheetFragment_MembersInjector implements MembersInjector<PlayerBottomSheetFragment> {

}
