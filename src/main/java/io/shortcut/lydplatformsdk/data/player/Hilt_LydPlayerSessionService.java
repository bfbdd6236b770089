package io.shortcut.lydplatformsdk.data.player;

import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle
 * plugin, this is swapped as the base class via bytecode transformation. If using javac (for example, when using Bazel),
 * the Hilt annotation processor generates this type and the @dagger.hilt.android.AndroidEntryPoint annotated class should
 * extend this generated type.
 */
public abstract class Hilt_LydPlayerSessionService extends MediaSessionService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread that skips the lock still sees a fully built manager.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking creates at most one component manager per service instance, even
    // under concurrent first calls.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag keeps injection to a single run for each service object.
    if (!injected) {
      injected = true;
      ((LydPlayerSessionService_GeneratedInjector) generatedComponent()).injectLydPlayerSessionService((LydPlayerSessionService) this);
    }
    // Injection runs before super.onCreate so that members are already set when the base session
    // service starts.
    super.onCreate();
  }
}
