/*
 * Provides process-wide coroutine scopes for the main, default and IO dispatchers. Each has a
 * SupervisorJob, so one failing child does not cancel its siblings.
 */
package io.shortcut.lydplatformsdk.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal val mainContext = Dispatchers.Main + SupervisorJob()
internal val mainScope = CoroutineScope(mainContext)
internal val defaultContext = Dispatchers.Default + SupervisorJob()
internal val defaultScope = CoroutineScope(defaultContext)
internal val ioContext = Dispatchers.IO + SupervisorJob()
internal val ioScope = CoroutineScope(ioContext)
