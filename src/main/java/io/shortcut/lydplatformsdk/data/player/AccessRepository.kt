/*
 * Singleton that holds the access API and the auth provider but defines no methods of its own.
 */
package io.shortcut.lydplatformsdk.data.player

import io.shortcut.lydplatformsdk.data.network.AccessApi
import io.shortcut.lydplatformsdk.externaldependencies.IAuthProvider
import javax.inject.Singleton

@Singleton
class AccessRepository(
    val accessApi: AccessApi,
    val authProvider: IAuthProvider,
)
