/*
 * Holds two ints and a variant, so they can go either to a MediaSessionStub method with a
 * PlayerWrapper or to a controller method with a Player.Listener.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class IntPairLambda implements ListenerSet.Event, Consumer {

  // Selects which stub callback is run.
  public final int n;
  public final int o;
  public final int p;

  public IntPairLambda(int i, int j, int variant) {
    this.n = variant;
    this.o = i;
    this.p = j;
  }

  @Override
  public void accept(Object obj) {
    int variant = this.n;
    PlayerWrapper playerWrapper = (PlayerWrapper) obj;
    // Variant 1 selects d1 and anything else m1; both receive the two ints in stored order before
    // the wrapper.
    switch (variant) {
      case 1:
        MediaSessionStub.d1(this.o, this.p, playerWrapper);
        break;
      default:
        MediaSessionStub.m1(this.o, this.p, playerWrapper);
        break;
    }
  }

  @Override // androidx.media3.common.util.ListenerSet.Event
  public void invoke(Object obj) {
    // The variant is not read here, so every event goes to t whatever number was stored.
    MediaControllerImplBase.t(this.o, this.p, (Player.Listener) obj);
  }
}
