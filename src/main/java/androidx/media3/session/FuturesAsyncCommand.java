/*
 * Async command with no state, whose run hands back the future returned by the static Futures.e
 * call.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class FuturesAsyncCommand implements ConnectedControllersManager.AsyncCommand {

  @Override
  public final ListenableFuture run() {
    return Futures.e();
  }
}
