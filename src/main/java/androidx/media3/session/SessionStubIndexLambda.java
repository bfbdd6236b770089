/*
 * Binds a session stub and one int, so the object can serve as either of two player-task
 * interfaces. The run overload a caller uses decides which set of variant numbers applies.
 */
package androidx.media3.session;

import java.util.List;

public final class SessionStubIndexLambda
  implements
    MediaSessionStub.ControllerPlayerTask,
    MediaSessionStub.MediaItemPlayerTask {

  // Selects which stub callback is run.
  public final int n;
  public final MediaSessionStub o;
  public final int p;

  public SessionStubIndexLambda(MediaSessionStub stub, int index, int variant) {
    this.n = variant;
    this.o = stub;
    this.p = index;
  }

  @Override
  public void run(final PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
    int variant = this.n;
    MediaSessionStub mediaSessionStub = this.o;
    // Variant 0 calls p0; every other value, including 1 and 2, reaches t0 in this two-argument
    // form.
    switch (variant) {
      case 0:
        MediaSessionStub.p0(mediaSessionStub, this.p, playerWrapper, controllerInfo);
        break;
      default:
        MediaSessionStub.t0(mediaSessionStub, this.p, playerWrapper, controllerInfo);
        break;
    }
  }

  @Override
  public void run(final PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
    int variant = this.n;
    MediaSessionStub mediaSessionStub = this.o;
    // Variants 1 and 2 pick D1 and K0; 0 and all other values reach U0, with the list passed
    // through as received.
    switch (variant) {
      case 1:
        MediaSessionStub.D1(mediaSessionStub, this.p, playerWrapper, controllerInfo, list);
        break;
      case 2:
        MediaSessionStub.K0(mediaSessionStub, this.p, playerWrapper, controllerInfo, list);
        break;
      default:
        MediaSessionStub.U0(mediaSessionStub, this.p, playerWrapper, controllerInfo, list);
        break;
    }
  }
}
