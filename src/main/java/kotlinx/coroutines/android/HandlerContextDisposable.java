/*
 * Pairs a HandlerContext with one Runnable so that dispose() calls removeCallbacks on the
 * context's p with that Runnable.
 */
package kotlinx.coroutines.android;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerContextDisposable implements DisposableHandle {
    /**
     * Both fields are set once, so repeated dispose calls repeat the same removal.
     */
    public final HandlerContext handlerContext;
    public final Runnable task;

    public HandlerContextDisposable(HandlerContext handlerContext, Runnable task) {
        this.handlerContext = handlerContext;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Removal uses the exact Runnable instance given at construction.
        this.handlerContext.p.removeCallbacks(this.task);
    }
}
