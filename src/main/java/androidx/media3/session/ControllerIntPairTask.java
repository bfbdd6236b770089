/*
 * Remote session task holding a controller and two int arguments. When run with a session binder
 * and an int, it forwards them in the same order to the static method picked by the variant
 * number.
 */
package androidx.media3.session;

import android.os.RemoteException;

public final class ControllerIntPairTask implements MediaControllerImplBase.RemoteSessionTask {

  public final MediaControllerImplBase o;
  public final int p;
  public final int q;
  // Selects which controller callback is run.
  public final int n;

  public ControllerIntPairTask(MediaControllerImplBase base, int first, int second, int i) {
    this.n = i;
    this.o = base;
    this.p = first;
    this.q = second;
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
    int variant = this.n;
    MediaControllerImplBase mediaControllerImplBase = this.o;
    // Variant 0 calls z, 1 calls y0, and any other value, for example 2, calls m0; first and
    // second keep their order in each call.
    switch (variant) {
      case 0:
        MediaControllerImplBase.z(mediaControllerImplBase, this.p, this.q, iMediaSession, i);
        break;
      case 1:
        MediaControllerImplBase.y0(mediaControllerImplBase, this.p, this.q, iMediaSession, i);
        break;
      default:
        MediaControllerImplBase.m0(mediaControllerImplBase, this.p, this.q, iMediaSession, i);
        break;
    }
  }
}
