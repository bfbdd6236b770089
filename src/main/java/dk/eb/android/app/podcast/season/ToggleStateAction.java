/*
 * Wraps a boolean MutableState in a no-argument Function0; each call negates the current value, so
 * two calls bring it back to where it started.
 */
package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

//Function for toggling boolean state
public final class ToggleStateAction implements Function0 {

    public final int kind;
    public final MutableState expanded;

    public ToggleStateAction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.expanded = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both branches flip the same state, so kind never changes the outcome.
        switch (kind) {
            case 0:
                {
                    MutableState mutableState = expanded;
                    // The state must hold a non-null Boolean: another type throws
                    // ClassCastException, and null throws NullPointerException on unboxing; the
                    // read and the write are separate steps, not one atomic update.
                    mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState mutableState = expanded;
                    mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                    return Unit.INSTANCE;
                }
        }
    }
}
