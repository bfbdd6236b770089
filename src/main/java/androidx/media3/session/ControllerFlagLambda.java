/*
 * Binds a controller and one boolean to a variant number, so one object can serve as either a
 * listener event or a remote session task. In both roles it forwards to a static
 * MediaControllerImplBase method chosen by that number. The fields are final and set once, so an
 * instance takes the same branch every time it is invoked or run.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ControllerFlagLambda implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {

  public final MediaControllerImplBase o;
  // Selects which controller callback is run.
  public final int n;
  public final boolean p;

  public ControllerFlagLambda(MediaControllerImplBase base, boolean flag, int i) {
    this.n = i;
    this.o = base;
    this.p = flag;
  }

  @Override // androidx.media3.common.util.ListenerSet.Event
  public void invoke(Object obj) {
    int variant = this.n;
    MediaControllerImplBase mediaControllerImplBase = this.o;
    Player.Listener listener = (Player.Listener) obj;
    // Only variant 1 reaches o0 here; every other value, including 0 and 2, falls to e, so an
    // instance built for run still calls something if it is invoked as an event.
    switch (variant) {
      case 1:
        MediaControllerImplBase.o0(mediaControllerImplBase, this.p, listener);
        break;
      default:
        MediaControllerImplBase.e(mediaControllerImplBase, this.p, listener);
        break;
    }
  }

  @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
  public void run(IMediaSession iMediaSession, int i) throws RemoteException {
    int variant = this.n;
    MediaControllerImplBase mediaControllerImplBase = this.o;
    // Variant 0 goes to i and variant 2 to r0; any other value, for example 1, goes to h0, which
    // receives the session binder and the int passed in.
    switch (variant) {
      case 0:
        MediaControllerImplBase.i(mediaControllerImplBase, this.p, iMediaSession, i);
        break;
      case 2:
        MediaControllerImplBase.r0(mediaControllerImplBase, this.p, iMediaSession, i);
        break;
      default:
        MediaControllerImplBase.h0(mediaControllerImplBase, this.p, iMediaSession, i);
        break;
    }
  }
}
