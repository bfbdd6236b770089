/*
 * The value is fixed at construction, so each invoke passes the same number to the callback, boxed
 * to Integer; whatever the callback returns is discarded in favour of Unit.
 */
package dk.eb.android.app.podcast.season;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Function for passing an integer to a callback
public final class IntCallbackAction implements Function0 {

    public final Function1 callback;
    public final int value;

    public IntCallbackAction(int value, Function1 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        callback.invoke(this.value);
        return Unit.INSTANCE;
    }
}
