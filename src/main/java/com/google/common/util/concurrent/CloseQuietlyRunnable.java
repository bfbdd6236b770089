/*
 * Closes the wrapped AutoCloseable when run. Any Exception from close() is passed to Platform.a
 * and logged at WARNING level with the text "thrown by close()", rather than thrown to the caller.
 */
package com.google.common.util.concurrent;

import java.util.logging.Level;

public final class CloseQuietlyRunnable
implements Runnable {
    public final AutoCloseable n;

    public CloseQuietlyRunnable(AutoCloseable autoCloseable) {
        this.n = autoCloseable;
    }

    @Override
    public final void run() {
        AutoCloseable autoCloseable = this.n;
        LazyLogger lazyLogger = ClosingFuture.a;
        try {
            autoCloseable.close();
            return;
        }
        catch (Exception exception) {
            Platform.a(exception);
            ClosingFuture.a.a().log(Level.WARNING, "thrown by close()", exception);
            return;
        }
    }
}
