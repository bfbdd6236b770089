/*
 * Tracks whether the device has a usable network and exposes this as a Boolean StateFlow plus a
 * synchronous snapshot. On construction it reads the current active network once. It then
 * registers a request callback that sets the state true when a matching network becomes available
 * and false when one is lost. The flow starts at true until the initial check in init overwrites
 * it.
 */
package dk.eb.android.app.core.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

@Singleton
class NetworkMonitor(context: Context) : ConnectivityManager.NetworkCallback() {

    private val connectivityState = MutableStateFlow(true)
    val networkState: StateFlow<Boolean> = connectivityState.asStateFlow()

    val isConnected: Boolean get() = connectivityState.value

    init {
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Wi-Fi counts as connected on transport alone, while cellular also needs the validated
        // capability.
        fun NetworkCapabilities.isConnected() = hasTransport(
            NetworkCapabilities.TRANSPORT_WIFI
        ) || (hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR
        ) && hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))

        connectivityManager.run {
            // No active network or no capabilities counts as disconnected
            val connected = this.activeNetwork?.let { network ->
                getNetworkCapabilities(network)?.isConnected()
            } ?: false
            connectivityState.value = connected
            Timber.d("Initial network connectivity $connected")
            // The request requires NET_CAPABILITY_VALIDATED and accepts Wi-Fi or cellular, so the
            // callbacks fire only for validated networks of those types. Losing any one such
            // network sets the state false, even if another remains.
            requestNetwork(NetworkRequest.Builder().addCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED
            ).addTransportType(
                NetworkCapabilities.TRANSPORT_WIFI
            ).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(), object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    Timber.i("onAvailable($network)")
                    connectivityState.value = true
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    Timber.i("onLost($network)")
                    connectivityState.value = false
                }
            })
        }
    }

}
