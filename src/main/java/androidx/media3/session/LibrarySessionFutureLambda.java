/*
 * Runnable binding a library session implementation, a future and controller info, which it
 * forwards when run to one of two static session methods.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class LibrarySessionFutureLambda implements Runnable {

  public final MediaLibrarySessionImpl o;
  public final ListenableFuture p;
  public final MediaSession.ControllerInfo q;
  // Selects which session callback is run.
  public final int n;

  public LibrarySessionFutureLambda(MediaLibrarySessionImpl mediaLibrarySessionImpl, ListenableFuture listenableFuture, MediaSession.ControllerInfo controllerInfo, int i) {
    this.n = i;
    this.o = mediaLibrarySessionImpl;
    this.p = listenableFuture;
    this.q = controllerInfo;
  }

  @Override
  public final void run() {
    int variant = this.n;
    MediaLibrarySessionImpl mediaLibrarySessionImpl = this.o;
    // Variant 0 reaches Q and any other value M, each given the session, future and controller in
    // that order, with nothing read beyond the constructor's fields.
    switch (variant) {
      case 0:
        MediaLibrarySessionImpl.Q(mediaLibrarySessionImpl, this.p, this.q);
        return;
      default:
        MediaLibrarySessionImpl.M(mediaLibrarySessionImpl, this.p, this.q);
        return;
    }
  }
}
