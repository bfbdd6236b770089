package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

//Function for toggling boolean state
public final class ToggleStateAction implements Function0 {

    public final int i;
    public final MutableState $this_setExpanded;

    public ToggleStateAction(MutableState mutableState, int i) {
        this.i = i;
        this.$this_setExpanded = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both branches flip the same state, so i never changes the outcome.
        switch (i) {
            case 0:
                {
                    MutableState mutableState = $this_setExpanded;
                    // The state must hold a non-null Boolean; null throws NullPointerException,
                    // and any other type throws ClassCastException.
                    mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState mutableState = $this_setExpanded;
                    mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                    return Unit.INSTANCE;
                }
        }
    }
}
