package io.shortcut.lydplatformsdk.externaldependencies

import kotlinx.coroutines.flow.StateFlow

/**
 * A StateFlow always holds a value, so collectors see the state immediately.
 */
interface IConnectivityProvider {

    // Whether device is online or offline
    fun getConnectivityState(): StateFlow<Boolean>

}
