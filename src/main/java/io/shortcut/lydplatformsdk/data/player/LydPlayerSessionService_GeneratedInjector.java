package io.shortcut.lydplatformsdk.data.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point to be installed in the hierarchy. Should not be used directly.
 */
@OriginatingElement(
    topLevelClass = LydPlayerSessionService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface LydPlayerSessionService_GeneratedInjector {
  /**
   * Called from the Hilt base class's onCreate, which casts the generated component to this
   * interface.
   */
  void injectLydPlayerSessionService(LydPlayerSessionService lydPlayerSessionService);
}
