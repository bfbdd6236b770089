/*
 * Holds three untyped values and an int whose meaning depends on the constructor used. accept and
 * run cast the values back to different types, so each instance suits only one of the two methods.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

public final class ThreeArgumentIntLambda
  implements
    Consumer,
    MediaSessionImpl.RemoteControllerTask {
  public final Object q;
  public final Object p;
  public final Object o;
  public final int n;

  /**
   * Stores the controller, command and bundle for accept; run would throw ClassCastException on an
   * instance built this way.
   */
  public ThreeArgumentIntLambda(int i, SessionCommand sessionCommand, Bundle bundle, MediaControllerImplBase controller) {
    this.o = controller;
    this.p = sessionCommand;
    this.q = bundle;
    this.n = i;
  }

  @Override
  public void accept(Object obj) {
    MediaController.Listener controller = (MediaController.Listener) obj;
    MediaControllerImplBase.X((MediaControllerImplBase) this.o, (SessionCommand) this.p, (Bundle) this.q, this.n, controller);
  }

  @Override
  public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
    MediaLibrarySessionImpl.T((MediaLibrarySessionImpl) this.o, (String) this.p, this.n, (MediaLibraryService.LibraryParams) this.q, controllerCb, i);
  }

  /**
   * Stores the library session, string and params for run, and accept would throw at its casts on
   * an instance built here; the int is passed through as data, not as a branch selector.
   */
  public ThreeArgumentIntLambda(MediaLibrarySessionImpl controller, String caller, int i, MediaLibraryService.LibraryParams libraryParams) {
    this.o = controller;
    this.p = caller;
    this.n = i;
    this.q = libraryParams;
  }
}
