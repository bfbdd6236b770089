/*
 * Session task that carries a list and returns whatever E0 or N0 yields for it.
 */
package androidx.media3.session;

import java.util.List;

public final class SessionStubListTask implements MediaSessionStub.SessionTask {
  // Selects which stub task is run.
  public final int n;
  public final List o;

  public SessionStubListTask(int i, List list) {
    this.n = i;
    this.o = list;
  }

  @Override
  public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
    int variant = this.n;
    List list = this.o;
    // Variant 0 calls E0 and any other value N0; the list comes first, then the session, the
    // controller and the int.
    switch (variant) {
      case 0:
        return MediaSessionStub.E0(list, mediaSessionImpl, controllerInfo, i);
      default:
        return MediaSessionStub.N0(list, mediaSessionImpl, controllerInfo, i);
    }
  }
}
