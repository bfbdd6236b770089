/*
 * Serves as the base Application that owns the singleton Dagger component. The constructor gives
 * an ApplicationComponentManager a supplier. That supplier builds the component from a generated
 * builder, filling in default instances of seven modules plus an ApplicationContextModule that
 * wraps this Application. generatedComponent() asks the manager for that component, and onCreate()
 * makes the first such request before calling super.onCreate(), guarded by the injected flag.
 */
package dk.eb.android.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dk.eb.android.app.core.dl.CoilImageLoadersModule;
import dk.eb.android.app.core.dl.LocalStorageModule;
import dk.eb.android.app.core.dl.LydDependencyInjectionModule;

import io.shortcut.lydplatformsdk.InjectionInternalGeneralModule;
import io.shortcut.lydplatformsdk.LydExternalInjectionModule;
import io.shortcut.lydplatformsdk.data.download.DownloadInjectionModule;
import io.shortcut.lydplatformsdk.data.network.LydNetworkInjectionModule;

public abstract class Hilt_MediaPlayerApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The manager is assigned in the constructor, so componentManager() and generatedComponent()
     * can be called even before onCreate().
     */
    public final ApplicationComponentManager componentManager;
    /**
     * This flag is set on the first onCreate(), so the component lookup and the cast run at most
     * once per instance even if onCreate() runs again.
     */
    public boolean injected;

    public Hilt_MediaPlayerApplication() {
        this.injected = false;
        // The anonymous supplier keeps a reference to this Application. Its body runs when the
        // manager asks for the component, not while the constructor runs.
        this.componentManager = new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public final Object get() {
                DaggerMediaPlayerApplication_HiltComponents_SingletonC.Builder builder = new DaggerMediaPlayerApplication_HiltComponents_SingletonC.Builder();
                ApplicationContextModule module = new ApplicationContextModule(Hilt_MediaPlayerApplication.this);
                // modules that were not set on the builder get their default instances
                if (builder.coilImageLoadersModule == null) {
                    builder.coilImageLoadersModule = new CoilImageLoadersModule();
                }
                if (builder.downloadInjectionModule == null) {
                    builder.downloadInjectionModule = new DownloadInjectionModule();
                }
                if (builder.injectionInternalGeneralModule == null) {
                    builder.injectionInternalGeneralModule = new InjectionInternalGeneralModule();
                }
                if (builder.localStorageModule == null) {
                    builder.localStorageModule = new LocalStorageModule();
                }
                if (builder.lydDependencyInjectionModule == null) {
                    builder.lydDependencyInjectionModule = new LydDependencyInjectionModule();
                }
                if (builder.lydExternalInjectionModule == null) {
                    builder.lydExternalInjectionModule = new LydExternalInjectionModule();
                }
                if (builder.lydNetworkInjectionModule == null) {
                    builder.lydNetworkInjectionModule = new LydNetworkInjectionModule();
                }
                // A new ApplicationContextModule is made on each call to the supplier. The
                // arguments are the context module followed by the seven modules filled in above.
                return new DaggerMediaPlayerApplication_HiltComponents_SingletonC.SingletonCImpl(module, builder.coilImageLoadersModule,
                        builder.downloadInjectionModule, builder.injectionInternalGeneralModule, builder.localStorageModule,
                        builder.lydDependencyInjectionModule, builder.lydExternalInjectionModule, builder.lydNetworkInjectionModule);
            }
        });
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // Calling generatedComponent() here makes the manager supply the singleton component if it has not
            // already.
            MediaPlayerApplication_GeneratedInjector injector = (MediaPlayerApplication_GeneratedInjector)this.generatedComponent();
            // the injector has no members to inject, only its presence is checked
            injector.getClass();
        }
        // Because super.onCreate() runs only after the component exists, code that runs after it
        // can use generatedComponent() without triggering the build.
        super.onCreate();
    }
}
