package dk.eb.android.app.core.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Dagger factory for the IO CoroutineDispatcher. It keeps no state of its own.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CoroutineDispatcherModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // Every get() returns this one shared IO dispatcher instance, not a new dispatcher per
    // call.
    CoroutineDispatcher ioScheduler = Dispatchers.getIO();
    Preconditions.checkNotNullFromProvides(ioScheduler);
    return ioScheduler;
  }

  public static final class InstanceHolder {
  }
}
