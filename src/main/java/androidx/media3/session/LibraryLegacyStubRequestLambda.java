/*
 * Runnable that captures a legacy library stub, the requesting controller, a browser-service
 * result, an extras bundle and a string, then forwards them to a stub method. The variant is not a
 * constructor argument: each of the three constructors fixes it by its parameter order. Callers
 * therefore pick the target method by the overload they call.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class LibraryLegacyStubRequestLambda implements Runnable {

  // Selects which stub callback is run; set by the constructor used.
  public final int n;
  public final MediaBrowserServiceCompat.Result r;
  public final Bundle s;
  public final String p;
  public final MediaLibraryServiceLegacyStub o;
  public final MediaSession.ControllerInfo q;

  /**
   * Bundle before string: sets variant 2, which run sends to the default branch, g.
   */
  public LibraryLegacyStubRequestLambda(MediaLibraryServiceLegacyStub service, MediaSession.ControllerInfo info, MediaBrowserServiceCompat.Result result, Bundle extras, String title) {
    this.n = 2;
    this.o = service;
    this.q = info;
    this.r = result;
    this.s = extras;
    this.p = title;
  }

  /**
   * String before bundle: sets variant 0, which run sends to e.
   */
  public LibraryLegacyStubRequestLambda(MediaLibraryServiceLegacyStub service, MediaSession.ControllerInfo info, MediaBrowserServiceCompat.Result result, String title, Bundle extras) {
    this.n = 0;
    this.o = service;
    this.q = info;
    this.r = result;
    this.p = title;
    this.s = extras;
  }

  /**
   * String first: sets variant 1, which run sends to m.
   */
  public LibraryLegacyStubRequestLambda(MediaLibraryServiceLegacyStub service, String title, MediaSession.ControllerInfo info, MediaBrowserServiceCompat.Result result, Bundle extras) {
    this.n = 1;
    this.o = service;
    this.p = title;
    this.q = info;
    this.r = result;
    this.s = extras;
  }

  @Override
  public final void run() {
    MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub = this.o;
    MediaSession.ControllerInfo controllerInfo = this.q;
    MediaBrowserServiceCompat.Result result = this.r;
    String title = this.p;
    Bundle extras = this.s;
    // Whichever constructor was used, each target receives the same argument order: stub,
    // controller, result, extras, then the string.
    switch (this.n) {
      case 0:
        MediaLibraryServiceLegacyStub.e(mediaLibraryServiceLegacyStub, controllerInfo, result, extras, title);
        break;
      case 1:
        MediaLibraryServiceLegacyStub.m(mediaLibraryServiceLegacyStub, controllerInfo, result, extras, title);
        break;
      default:
        MediaLibraryServiceLegacyStub.g(mediaLibraryServiceLegacyStub, controllerInfo, result, extras, title);
        break;
    }
  }
}
