/*
 * Runnable that holds a library session, a future, controller info and an int. When run, it passes
 * them in that order to O or N, as the variant decides.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class LibrarySessionFutureIndexLambda implements Runnable {
  // Selects which session callback is run.
  public final int n;
  public final MediaLibrarySessionImpl o;
  public final ListenableFuture p;
  public final MediaSession.ControllerInfo q;
  public final int r;

  public LibrarySessionFutureIndexLambda(MediaLibrarySessionImpl impl, ListenableFuture future, MediaSession.ControllerInfo info, int i, int variant) {
    this.n = variant;
    this.o = impl;
    this.p = future;
    this.q = info;
    this.r = i;
  }

  @Override // java.lang.Runnable
  public final void run() {
    int variant = this.n;
    MediaLibrarySessionImpl mediaLibrarySessionImpl = this.o;
    // Variant 0 calls O and every other value calls N; both share the same argument list, so only
    // the variant separates them.
    switch (variant) {
      case 0:
        MediaLibrarySessionImpl.O(mediaLibrarySessionImpl, this.p, this.q, this.r);
        break;
      default:
        MediaLibrarySessionImpl.N(mediaLibrarySessionImpl, this.p, this.q, this.r);
        break;
    }
  }
}
