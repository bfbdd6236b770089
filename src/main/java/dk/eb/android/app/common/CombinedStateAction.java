/*
 * Adapts two StateFlows and an OverviewSessionCombiner into a no-argument Kotlin function whose
 * result is the combiner's output for the flows' current values.
 */
package dk.eb.android.app.common;

import dk.eb.android.app.podcast.overview.OverviewSessionCombiner;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlow;

public final class CombinedStateAction implements Function0 {
    public final StateFlow firstFlow;
    public final StateFlow secondFlow;
    public final OverviewSessionCombiner combiner;

    public CombinedStateAction(OverviewSessionCombiner overviewSessionCombiner, StateFlow stateFlow, StateFlow stateFlow2) {
        this.combiner = overviewSessionCombiner;
        this.firstFlow = stateFlow;
        this.secondFlow = stateFlow2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.combiner.invoke(this.firstFlow.getValue(), this.secondFlow.getValue());
    }
}
