/*
 * AsyncFunction that takes a LibraryResult and returns the future produced by stub method l or n,
 * chosen by the variant fixed at construction.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class LibraryLegacyStubResultFunction implements AsyncFunction {

  public final MediaLibraryServiceLegacyStub b;
  // Selects which stub function is applied.
  public final int a;

  public LibraryLegacyStubResultFunction(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, int i) {
    this.a = i;
    this.b = mediaLibraryServiceLegacyStub;
  }

  @Override
  public final ListenableFuture apply(Object obj) {
    int variant = this.a;
    MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub = this.b;
    LibraryResult libraryResult = (LibraryResult) obj;
    // Variant 0 maps through l and any other value through n; input that is not a LibraryResult
    // throws ClassCastException at the cast before either method runs.
    switch (variant) {
      case 0:
        return MediaLibraryServiceLegacyStub.l(mediaLibraryServiceLegacyStub, libraryResult);
      default:
        return MediaLibraryServiceLegacyStub.n(mediaLibraryServiceLegacyStub, libraryResult);
    }
  }
}
