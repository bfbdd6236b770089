/*
 * Hilt entry point in the fragment component. Hilt_PlayerBottomSheetFragment casts its generated
 * component to this interface and calls injectPlayerBottomSheetFragment at most once, on attach.
 */
package dk.eb.android.app.podcast.utils;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = PlayerBottomSheetFragment.class
)
public interface PlayerBottomSheetFragment_GeneratedInjector {
    void injectPlayerBottomSheetFragment(PlayerBottomSheetFragment fragment);
}
