/*
 * Hilt base class for LydClipsDownloadService, a Media3 DownloadService. It lazily builds one
 * ServiceComponentManager with double-checked locking and injects the service once, in onCreate,
 * by casting the generated component to LydClipsDownloadService_GeneratedInjector and casting this
 * to LydClipsDownloadService.
 */
package io.shortcut.lydplatformsdk.data.download;

import androidx.media3.exoplayer.offline.DownloadService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LydClipsDownloadService extends DownloadService implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so a manager set inside the lock is visible to threads that read it without
     * locking.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentManagerLock;
    public boolean injected;

    /**
     * The arguments are passed unchanged to DownloadService(int, long, String, int, int).
     */
    public Hilt_LydClipsDownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval, String channelId, int channelNameResourceId, int channelDescriptionResourceId) {
        super(foregroundNotificationId, foregroundNotificationUpdateInterval, channelId, channelNameResourceId, channelDescriptionResourceId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Re-checked under the lock, so two threads that both saw null create only one
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Injection happens before super.onCreate, so injected members are already set when
        // DownloadService's own onCreate runs.
        if (!this.injected) {
            this.injected = true;
            ((LydClipsDownloadService_GeneratedInjector) generatedComponent()).injectLydClipsDownloadService((LydClipsDownloadService) this);
        }
        super.onCreate();
    }
}
