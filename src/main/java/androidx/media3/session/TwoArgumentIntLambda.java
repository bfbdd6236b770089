/*
 * Stores two untyped values and an int and implements five callback interfaces, each of which
 * casts the values to its own types. Which interface method can run without a ClassCastException
 * depends on what the constructor received. The int is passed through as data and never used as a
 * branch selector.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.session.legacy.MediaDescriptionCompat;

import java.util.List;

public final class TwoArgumentIntLambda
  implements
    MediaControllerImplBase.RemoteSessionTask,
    MediaControllerStub.ControllerTask,
    MediaNotification.Provider.Callback,
    MediaSessionImpl.RemoteControllerTask,
    MediaSessionLegacyStub.SessionTask {
  public final Object p;
  public final Object o;
  public final int n;

  /**
   * Stores a command and a bundle; only run(MediaControllerImplBase) casts the fields to these
   * types.
   */
  public TwoArgumentIntLambda(int i, SessionCommand sessionCommand, Bundle bundle) {
    this.n = i;
    this.o = sessionCommand;
    this.p = bundle;
  }

  @Override
  public void run(IMediaSession session, int i2) throws RemoteException {
    // Casts o to a controller and p to a List, so an instance built from the SessionCommand
    // constructor throws here.
    MediaControllerImplBase.q0((MediaControllerImplBase) this.o, this.n, (List) this.p, session, i2);
  }

  /**
   * The two remaining constructors differ only in parameter order; both fill o, p and n the same
   * way.
   */
  public TwoArgumentIntLambda(Object caller, int i, Object comm) {
    this.o = caller;
    this.n = i;
    this.p = comm;
  }

  @Override
  public void run(MediaControllerImplBase controller) {
    MediaControllerStub.o0(this.n, (SessionCommand) this.o, (Bundle) this.p, controller);
  }

  @Override
  public void onNotificationChanged(MediaNotification mediaNotification) {
    MediaNotificationManager.d((MediaNotificationManager) this.o, this.n, (MediaSession) this.p, mediaNotification);
  }

  @Override
  public void run(MediaSession.ControllerCb controllerCb, int i) {
    // Both stored values are cast to PositionInfo here and passed with the int to K.
    MediaSessionImpl.PlayerListener.K((Player.PositionInfo) this.o, (Player.PositionInfo) this.p, this.n, controllerCb, i);
  }

  public TwoArgumentIntLambda(Object caller, Object comm, int i) {
    this.o = caller;
    this.p = comm;
    this.n = i;
  }

  @Override
  public void run(MediaSession.ControllerInfo controllerInfo) {
    MediaSessionLegacyStub.l((MediaSessionLegacyStub) this.o, (MediaDescriptionCompat) this.p, this.n, controllerInfo);
  }
}
