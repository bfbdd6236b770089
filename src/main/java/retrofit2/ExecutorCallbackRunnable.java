/*
 * Runnable carrying one callback delivery chosen by n: 0 treats q as a Response and reports it to
 * p, and any other value treats q as a Throwable and reports a failure. Both paths pass the
 * ExecutorCallbackCall from o.b as the call.
 */
package retrofit2;

import java.io.IOException;

public final class ExecutorCallbackRunnable implements Runnable {

    public final int n;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 o;
    public final Callback p;
    public final Object q;

    public ExecutorCallbackRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 o, Callback p, Object q, int n) {
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                {
                    DefaultCallAdapterFactory.ExecutorCallbackCall b = o.b;
                    Callback p = this.p;
                    // Cancellation is checked when run executes, not when the runnable is built,
                    // so a cancel in between turns a response into onFailure with an IOException.
                    if (b.delegate.isCanceled()) {
                        p.onFailure(b, new IOException("Canceled"));
                    } else {
                        p.onResponse(b, ((Response) this.q));
                    }
                    break;
                }
            default:
                {
                    DefaultCallAdapterFactory.ExecutorCallbackCall b = o.b;
                    this.p.onFailure(b, ((Throwable) this.q));
                    break;
                }
        }
    }
}
