/*
 * Consumer that receives a ListenableFuture and forwards it, with a stored controller and int, to
 * stub method s0 or n1.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

public final class SessionStubFutureLambda implements Consumer {

  public final MediaSession.ControllerInfo o;
  // Selects which stub callback is run.
  public final int n;
  public final int p;

  public SessionStubFutureLambda(MediaSession.ControllerInfo controllerInfo, int i, int variant) {
    this.n = variant;
    this.o = controllerInfo;
    this.p = i;
  }

  @Override
  public final void accept(Object obj) {
    int variant = this.n;
    ListenableFuture listenableFuture = (ListenableFuture) obj;
    // Variant 0 selects s0 and any other value n1; an argument that is not a future fails at the
    // cast before either call.
    switch (variant) {
      case 0:
        MediaSessionStub.s0(this.o, this.p, listenableFuture);
        break;
      default:
        MediaSessionStub.n1(this.o, this.p, listenableFuture);
        break;
    }
  }
}
