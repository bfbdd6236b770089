/*
 * Provides two process-wide coroutine scopes, one on the IO dispatcher and one on Default.
 */
package dk.eb.android.app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * SupervisorJob keeps one failed child from cancelling its siblings or the scope.
 */
private val ioContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

private val defaultContext: CoroutineContext = Dispatchers.Default + SupervisorJob()
val ioScope: CoroutineScope = CoroutineScope(ioContext)
val defaultScope: CoroutineScope = CoroutineScope(defaultContext)
