/*
 * Presents a combined flow as a StateFlow. value and replayCache are computed on each read from
 * valueProvider, while each collector gets its own distinct-until-changed copy of the combined
 * flow, made a StateFlow through stateIn and scoped to that collection.
 */
package dk.eb.android.app.common

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

class DerivedStateFlow<T>(
    private val valueProvider: () -> T,
    private val combinedFlow: Flow<T>,
) : StateFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        coroutineScope {
            val distinctFlow = combinedFlow.distinctUntilChanged()
            val stateFlow = distinctFlow.stateIn(this)
            stateFlow.collect(collector)
        }
    }

    override val replayCache: List<T> get() = listOf(value)

    override val value: T get() = valueProvider()
}
