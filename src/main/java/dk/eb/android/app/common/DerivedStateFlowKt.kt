/*
 * Combines two StateFlows through action; the result's value recomputes action from both current
 * values, so it is current even while nothing collects it.
 */
@file:JvmName("DerivedStateFlowKt")

package dk.eb.android.app.common

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

fun <T1, T2, R> combineStates(
    action: (T1, T2) -> R,
    flow: StateFlow<T1>,
    flow2: StateFlow<T2>
): StateFlow<R> {
    val combinedFlow = combine(flow, flow2) { first, second -> action(first, second) }
    return DerivedStateFlow({ action(flow.value, flow2.value) }, combinedFlow)
}
