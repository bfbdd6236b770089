/*
 * AsyncFunction that takes the output of a previous step and passes it, with a stored session,
 * controller and player task, to a stub method. The variant decides how both the input and the
 * stored task are cast.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class SessionStubPlayerTaskFunction implements AsyncFunction {

  // Selects which stub function is applied.
  public final int a;
  public final MediaSessionImpl b;
  public final MediaSession.ControllerInfo c;
  public final Object d;

  public SessionStubPlayerTaskFunction(MediaSessionImpl impl, MediaSession.ControllerInfo controllerInfo, Object obj, int i) {
    this.a = i;
    this.b = impl;
    this.c = controllerInfo;
    this.d = obj;
  }

  @Override
  public final ListenableFuture apply(Object obj) {
    int variant = this.a;
    MediaSessionImpl mediaSessionImpl = this.b;
    // Variant 0 expects a MediaItemsWithStartPosition input and a
    // MediaItemsWithStartPositionPlayerTask for r0; any other value expects a List and a
    // MediaItemPlayerTask for J0. A mismatched pairing throws ClassCastException at the casts.
    switch (variant) {
      case 0:
        MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition = (MediaSession.MediaItemsWithStartPosition) obj;
        return MediaSessionStub.r0(mediaSessionImpl, this.c, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.d, mediaItemsWithStartPosition);
      default:
        List list = (List) obj;
        return MediaSessionStub.J0(mediaSessionImpl, this.c, (MediaSessionStub.MediaItemPlayerTask) this.d, list);
    }
  }
}
