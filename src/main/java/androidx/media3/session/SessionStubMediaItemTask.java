/*
 * Session task holding one MediaItem; it returns the result of a stub method chosen by the
 * variant.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class SessionStubMediaItemTask implements MediaSessionStub.SessionTask {

  // Selects which stub task is run.
  public final int n;

  public final MediaItem o;

  /**
   * The parameter named index is stored as the variant, not as a position in any list.
   */
  public SessionStubMediaItemTask(int index, MediaItem mediaItem) {
    this.n = index;
    this.o = mediaItem;
  }

  @Override
  public final Object run(MediaSessionImpl impl, MediaSession.ControllerInfo controllerInfo, int i) {
    int variant = this.n;
    MediaItem mediaItem = this.o;
    // 0 maps to M0, 1 to I0, and any other value to Y0.
    switch (variant) {
      case 0:
        return MediaSessionStub.M0(mediaItem, impl, controllerInfo, i);
      case 1:
        return MediaSessionStub.I0(mediaItem, impl, controllerInfo, i);
      default:
        return MediaSessionStub.Y0(mediaItem, impl, controllerInfo, i);
    }
  }
}
