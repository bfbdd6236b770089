package dk.eb.android.app

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.offline.DownloadService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * The host's part that Robolectric leaves out: a bind or start of one of the app's own services (the media session
 * service, Firebase's session service, the download service) creates that service once per process, and hands its
 * binder to the connection or the intent to onStartCommand on the main thread, as Android does.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class HostContextImpl : ShadowContextImpl() {
    private fun ownService(intent: Intent): ComponentName? {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.let { ComponentName(it.packageName, it.name) }
        return component?.takeIf { it.packageName == app.packageName }
    }

    private fun service(component: ComponentName, intent: Intent): Service {
        return services.getOrPut(RuntimeEnvironment.getApplication()) { mutableMapOf() }.getOrPut(component.className) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(component.className) as Class<Service>, intent).create()
        }.get()
    }

    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        val component = ownService(intent) ?: return super.bindService(intent, connection, flags)
        Handler(Looper.getMainLooper()).post { connection.onServiceConnected(component, service(component, intent).onBind(intent)) }
        return true
    }

    @Implementation
    override fun startService(intent: Intent): ComponentName? {
        val component = ownService(intent) ?: return super.startService(intent)
        Handler(Looper.getMainLooper()).post { service(component, intent).onStartCommand(intent, 0, 1) }
        return component
    }

    @Implementation
    override fun startForegroundService(intent: Intent): ComponentName? = startService(intent)

    companion object {
        /** The running services of each process (each test's Application). */
        val services = mutableMapOf<Application, MutableMap<String, ServiceController<Service>>>()

        /**
         * The process ends (after each test): its services are destroyed, and with it goes what a library keeps
         * process-wide (media3's download managers, one per download service class; the analytics SDK's preference
         * DataStores, one per file, whose writes that the process left on its main thread would never end).
         */
        @JvmStatic
        fun endProcess() {
            services.remove(RuntimeEnvironment.getApplication())?.values?.forEach { it.destroy() }
            (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            Class.forName("io.shortcut.audioanalytics.service.AppDataStoreKt").declaredFields.filter { it.name.endsWith("\$delegate") }.forEach {
                val delegate = it.apply { isAccessible = true }.get(null)
                delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
            }
        }
    }
}
