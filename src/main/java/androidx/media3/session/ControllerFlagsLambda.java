/*
 * Carries a controller, two booleans and an int into a Consumer that is fed a
 * MediaController.Listener. It forwards all of them to a static controller method picked by the
 * variant number.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class ControllerFlagsLambda implements Consumer {

  // Selects which controller callback is run.
  public final int n;
  public final MediaControllerImplBase o;
  public final boolean p;
  public final boolean q;
  public final int r;

  public ControllerFlagsLambda(MediaControllerImplBase base, boolean bool1, boolean bool2, int i, int variant) {
    this.n = variant;
    this.o = base;
    this.p = bool1;
    this.q = bool2;
    this.r = i;
  }

  @Override
  public final void accept(Object obj) {
    int variant = this.n;
    MediaControllerImplBase mediaControllerImplBase = this.o;
    MediaController.Listener listener = (MediaController.Listener) obj;
    // Variant 0 calls P and any other value calls r, each with the same order: controller, both
    // flags, the int, then the listener; a non-listener argument throws ClassCastException at the
    // cast.
    switch (variant) {
      case 0:
        MediaControllerImplBase.P(mediaControllerImplBase, this.p, this.q, this.r, listener);
        break;
      default:
        MediaControllerImplBase.r(mediaControllerImplBase, this.p, this.q, this.r, listener);
        break;
    }
  }
}
