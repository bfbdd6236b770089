/*
 * Exposes the network monitor's connectivity state to the SDK as a boolean StateFlow by returning
 * the monitor's networkState.
 */
package dk.eb.android.app.core.dl

import dk.eb.android.app.core.connectivity.NetworkMonitor
import io.shortcut.lydplatformsdk.externaldependencies.IConnectivityProvider
import kotlinx.coroutines.flow.StateFlow

internal class ConnectivityProviderImpl(
    private val networkMonitor: NetworkMonitor,
): IConnectivityProvider {
    override fun getConnectivityState(): StateFlow<Boolean> {
        return networkMonitor.networkState
    }
}
