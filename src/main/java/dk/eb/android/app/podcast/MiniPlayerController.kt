/*
 * Holds mini player visibility: MediaManager writes mutableVisible, observers read visible; starts
 * hidden.
 */
package dk.eb.android.app.podcast

import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class MiniPlayerController {
    val mutableVisible =  MutableStateFlow(false)
    val visible = mutableVisible.asStateFlow()
}
