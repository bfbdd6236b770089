/*
 * Holds a controller and a variant number so that one object can be passed as any of four callback
 * types, and each method forwards to a static MediaControllerImplBase callback with the controller
 * as its first argument. Both fields are final, so the variant fixed at construction holds for
 * every later call. The target depends on the interface the caller uses together with the variant.
 * A variant chosen for one interface still runs that interface's default if the object is used
 * through another.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

/**
 * Four interfaces share one variant field with separate ranges: 0, 21 and 22 for accept, 20 for
 * invoke, 1 to 18 for run, each with its own default.
 */
public final class ControllerLambda implements Consumer, MediaControllerImplBase.RemoteSessionTask, ListenerSet.IterationFinishedEvent, ListenerSet.Event {

  // Selects which controller callback is run.
  public final int n;
  public final MediaControllerImplBase o;

  /**
   * The variant comes last, after the controller, and no range is checked, so any int is accepted
   * and an unlisted value simply runs each method's default.
   */
  public ControllerLambda(MediaControllerImplBase base, int i) {
    this.n = i;
    this.o = base;
  }

  @Override
  public void accept(Object obj) {
    int variant = this.n;
    MediaControllerImplBase mediaControllerImplBase = this.o;
    // Values other than 0, 21 and 22 run the default callback.
    switch (variant) {
      case 0:
        // Every branch makes the same cast, so an argument that is not a MediaController.Listener
        // throws ClassCastException whatever the variant.
        MediaControllerImplBase.w(mediaControllerImplBase, (MediaController.Listener) obj);
        break;
      case 21:
        MediaControllerImplBase.x0(mediaControllerImplBase, (MediaController.Listener) obj);
        break;
      case 22:
        MediaControllerImplBase.J(mediaControllerImplBase, (MediaController.Listener) obj);
        break;
      default:
        MediaControllerImplBase.e1(mediaControllerImplBase, (MediaController.Listener) obj);
        break;
    }
  }

  /**
   * Ignores the variant, so every instance forwards the listener and flag set to the same
   * callback.
   */
  @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
  public void c(Object obj, FlagSet flagSet) {
    // The flag set is passed on unchanged; only the listener is cast.
    MediaControllerImplBase.B0(this.o, (Player.Listener) obj, flagSet);
  }

  @Override // androidx.media3.common.util.ListenerSet.Event
  public void invoke(Object obj) {
    int variant = this.n;
    MediaControllerImplBase mediaControllerImplBase = this.o;
    // Only 20 is listed; every other value runs the default.
    switch (variant) {
      case 20:
        // Only an instance built with variant 20 reaches this callback; one built with 0 or 21 for
        // accept runs the default below instead.
        MediaControllerImplBase.I0(mediaControllerImplBase, (Player.Listener) obj);
        break;
      default:
        MediaControllerImplBase.M0(mediaControllerImplBase, (Player.Listener) obj);
        break;
    }
  }

  @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
  public void run(IMediaSession iMediaSession, int i) throws RemoteException {
    int variant = this.n;
    MediaControllerImplBase mediaControllerImplBase = this.o;
    // There is no case 13, so 13, every value above 18, and variants meant for the other
    // interfaces all run the default callback.
    switch (variant) {
      case 1:
        // The session and the int pass through unchanged to each target, and any RemoteException a
        // target throws reaches the caller because run declares it.
        MediaControllerImplBase.y(mediaControllerImplBase, iMediaSession, i);
        break;
      case 2:
        MediaControllerImplBase.c(mediaControllerImplBase, iMediaSession, i);
        break;
      case 3:
        MediaControllerImplBase.u0(mediaControllerImplBase, iMediaSession, i);
        break;
      case 4:
        MediaControllerImplBase.F0(mediaControllerImplBase, iMediaSession, i);
        break;
      case 5:
        MediaControllerImplBase.a0(mediaControllerImplBase, iMediaSession, i);
        break;
      case 6:
        MediaControllerImplBase.J0(mediaControllerImplBase, iMediaSession, i);
        break;
      case 7:
        MediaControllerImplBase.Q0(mediaControllerImplBase, iMediaSession, i);
        break;
      case 8:
        MediaControllerImplBase.A(mediaControllerImplBase, iMediaSession, i);
        break;
      case 9:
        MediaControllerImplBase.f1(mediaControllerImplBase, iMediaSession, i);
        break;
      case 10:
        MediaControllerImplBase.l1(mediaControllerImplBase, iMediaSession, i);
        break;
      case 11:
        MediaControllerImplBase.i1(mediaControllerImplBase, iMediaSession, i);
        break;
      case 12:
        MediaControllerImplBase.w0(mediaControllerImplBase, iMediaSession, i);
        break;
      case 14:
        MediaControllerImplBase.l(mediaControllerImplBase, iMediaSession, i);
        break;
      case 15:
        MediaControllerImplBase.n1(mediaControllerImplBase, iMediaSession, i);
        break;
      case 16:
        MediaControllerImplBase.z0(mediaControllerImplBase, iMediaSession, i);
        break;
      case 17:
        MediaControllerImplBase.u(mediaControllerImplBase, iMediaSession, i);
        break;
      case 18:
        MediaControllerImplBase.W0(mediaControllerImplBase, iMediaSession, i);
        break;
      default:
        // Variant 0, used by accept, lands here too, as does any negative value.
        MediaControllerImplBase.n(mediaControllerImplBase, iMediaSession, i);
        break;
    }
  }
}
