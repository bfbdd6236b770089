/*
 * One int plus a variant number serve four roles: a Consumer of PlayerWrapper, a notification id
 * provider, a listener event and a remote controller task. Only accept and run consult the
 * variant; getNotificationId and invoke ignore it and use the int alone.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class IndexLambda
  implements
    ListenerSet.Event,
    MediaSessionImpl.RemoteControllerTask,
    Consumer,
    DefaultMediaNotificationProvider.NotificationIdProvider {

  public final int o;
  // Selects which callback is run.
  public final int n;

  public IndexLambda(int index, int i) {
    this.n = i;
    this.o = index;
  }

  @Override
  public void accept(Object obj) {
    int variant = this.n;
    PlayerWrapper playerWrapper = (PlayerWrapper) obj;
    // Variants 3, 4 and 5 pick u0, F0 and Z0 in turn; any other value, such as 0 or 1, goes to D0.
    switch (variant) {
      case 3:
        MediaSessionStub.u0(this.o, playerWrapper);
        break;
      case 4:
        MediaSessionStub.F0(this.o, playerWrapper);
        break;
      case 5:
        MediaSessionStub.Z0(this.o, playerWrapper);
        break;
      default:
        MediaSessionStub.D0(this.o, playerWrapper);
        break;
    }
  }

  @Override
  public int getNotificationId(MediaSession session) {
    return DefaultMediaNotificationProvider.Builder.a(this.o, session);
  }

  @Override
  public void invoke(Object obj) {
    MediaControllerImplBase.D(this.o, (Player.Listener) obj);
  }

  @Override
  public void run(MediaSession.ControllerCb callback, int i) {
    int variant = this.n;
    // Variant 1 calls S on PlayerListener and every other value calls x, each given the stored
    // int, the callback and the int passed in.
    switch (variant) {
      case 1:
        MediaSessionImpl.PlayerListener.S(this.o, callback, i);
        return;
      default:
        MediaSessionImpl.PlayerListener.x(this.o, callback, i);
        return;
    }
  }
}
