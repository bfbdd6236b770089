/*
 * Implements a Choreographer frame callback whose doFrame ignores the frame time, reads three
 * dispatcher-related static fields and then throws NullPointerException.
 */
package kotlinx.coroutines.android;

import android.view.Choreographer;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class FrameCallbackStub implements Choreographer.FrameCallback {

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Reading these static fields can trigger initialization of their holder classes, which
        // could fail before the throw is reached.
        int handlerDispatcherValue = HandlerDispatcherKt.a;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        // doFrame always ends here by throwing NullPointerException, so it never returns normally.
        throw null;
    }
}
