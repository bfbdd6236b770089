/*
 * Pairs a controller with one int argument and a variant number, which picks a static
 * MediaControllerImplBase method both when the object is used as a listener event and when it is
 * run as a remote session task. The two switches split the variant numbers between them: 3, 4, 6,
 * 7 and 9 are named only in invoke, and 0, 1, 2, 5 and 8 only in run. Every unnamed value falls to
 * the default of each switch.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ControllerIndexLambda implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {

  // Selects which controller callback is run.
  public final int n;
  public final MediaControllerImplBase o;
  public final int p;

  public ControllerIndexLambda(MediaControllerImplBase base, int index, int i) {
    this.n = i;
    this.o = base;
    this.p = index;
  }

  @Override // androidx.media3.common.util.ListenerSet.Event
  public void invoke(Object obj) {
    int variant = this.n;
    MediaControllerImplBase mediaControllerImplBase = this.o;
    Player.Listener listener = (Player.Listener) obj;
    // Example: variant 4 calls j1 with the stored int and the listener, while variant 0, which
    // this switch does not name, lands on f.
    switch (variant) {
      case 3:
        MediaControllerImplBase.S0(mediaControllerImplBase, this.p, listener);
        break;
      case 4:
        MediaControllerImplBase.j1(mediaControllerImplBase, this.p, listener);
        break;
      case 6:
        MediaControllerImplBase.o(mediaControllerImplBase, this.p, listener);
        break;
      case 7:
        MediaControllerImplBase.A0(mediaControllerImplBase, this.p, listener);
        break;
      case 9:
        MediaControllerImplBase.s(mediaControllerImplBase, this.p, listener);
        break;
      default:
        MediaControllerImplBase.f(mediaControllerImplBase, this.p, listener);
        break;
    }
  }

  @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
  public void run(IMediaSession iMediaSession, int i) throws RemoteException {
    int variant = this.n;
    MediaControllerImplBase mediaControllerImplBase = this.o;
    // Variant 8 routes to t0; a variant such as 3, named only in invoke, reaches b1 here. No
    // exception is caught, so a RemoteException from the called method reaches the caller of run.
    switch (variant) {
      case 0:
        MediaControllerImplBase.g(mediaControllerImplBase, this.p, iMediaSession, i);
        break;
      case 1:
        MediaControllerImplBase.N0(mediaControllerImplBase, this.p, iMediaSession, i);
        break;
      case 2:
        MediaControllerImplBase.K0(mediaControllerImplBase, this.p, iMediaSession, i);
        break;
      case 5:
        MediaControllerImplBase.Y(mediaControllerImplBase, this.p, iMediaSession, i);
        break;
      case 8:
        MediaControllerImplBase.t0(mediaControllerImplBase, this.p, iMediaSession, i);
        break;
      default:
        MediaControllerImplBase.b1(mediaControllerImplBase, this.p, iMediaSession, i);
        break;
    }
  }
}
