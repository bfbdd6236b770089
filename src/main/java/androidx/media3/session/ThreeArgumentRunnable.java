/*
 * Runnable holding three untyped arguments and a variant, which decides both the static method run
 * calls and the types the arguments are cast to. Callers must supply arguments that match the
 * variant's expected types. Otherwise the casts throw ClassCastException when run executes, not
 * when the object is built.
 */
package androidx.media3.session;

import android.view.KeyEvent;

import androidx.media3.common.MediaItem;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class ThreeArgumentRunnable implements Runnable {

  // Selects which task is run and how the arguments are cast.
  public final int n;
  public final Object o;
  public final Object p;
  public final Object q;

  public ThreeArgumentRunnable(Object first, Object second, Object third, int i) {
    this.n = i;
    this.o = first;
    this.p = second;
    this.q = third;
  }

  @Override
  public final void run() {
    int variant = this.n;
    Object first = this.o;
    Object second = this.p;
    Object third = this.q;
    // Argument roles vary by case: in case 1 the first value is the source future and the second
    // the SettableFuture; in case 4 the service comes first, the notification manager second and
    // the session third. Any variant outside 0 to 4 takes the default x0 branch.
    switch (variant) {
      case 0:
        MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo) second;
        MediaLibraryServiceLegacyStub.c((MediaLibraryServiceLegacyStub) first, controllerInfo, (String) third);
        break;
      case 1:
        SettableFuture settableFuture = (SettableFuture) second;
        MediaItem mediaItem = (MediaItem) third;
        MediaLibraryServiceLegacyStub.o((ListenableFuture) first, settableFuture, mediaItem);
        break;
      case 2:
        MediaLibrarySessionImpl.P((MediaLibrarySessionImpl) first, (MediaSession.ControllerInfo) second, (String) third);
        break;
      case 3:
        MediaSessionImpl.MediaPlayPauseKeyHandler.a((MediaSessionImpl.MediaPlayPauseKeyHandler) first, (MediaSession.ControllerInfo) second, (KeyEvent) third);
        break;
      case 4:
        MediaSession mediaSession = (MediaSession) third;
        MediaSessionService.b((MediaSessionService) first, (MediaNotificationManager) second, mediaSession);
        break;
      default:
        MediaSessionStub.x0((MediaSessionImpl) first, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) second, (MediaSession.MediaItemsWithStartPosition) third);
        break;
    }
  }
}
