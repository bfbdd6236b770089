/*
 * Runnable that pairs a future with a browser-service result. When run, it hands both to one of
 * three static legacy-stub methods chosen by the variant.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

public final class LibraryLegacyStubFutureLambda implements Runnable {

  // Selects which stub callback is run.
  public final int n;
  public final ListenableFuture o;
  public final MediaBrowserServiceCompat.Result p;

  public LibraryLegacyStubFutureLambda(
      ListenableFuture
          future,
      MediaBrowserServiceCompat.Result result,
      int i) {
    this.n = i;
    this.o = future;
    this.p = result;
  }

  @Override
  public final void run() {
    // Variant 0 goes to d, 1 to i, and any other value, such as 2, to p; the future and the result
    // are passed in that order each time.
    switch (this.n) {
      case 0:
        MediaLibraryServiceLegacyStub.d(
            this.o,
            this.p);
        break;
      case 1:
        MediaLibraryServiceLegacyStub.i(
            this.o,
            this.p);
        break;
      default:
        MediaLibraryServiceLegacyStub.p(
            this.o,
            this.p);
        break;
    }
  }
}
