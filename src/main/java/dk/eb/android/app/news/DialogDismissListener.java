/*
 * Signals a deferred when a dialog closes, so code waiting on that deferred can resume once the
 * dialog is dismissed.
 */
package dk.eb.android.app.news;

import android.content.DialogInterface;

import kotlinx.coroutines.CompletableDeferred;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
  public final CompletableDeferred deferred;

  public DialogDismissListener(CompletableDeferred completableDeferred) {
    this.deferred = completableDeferred;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // Completes with TRUE; a later dismissal leaves the deferred unchanged, since a completed
    // deferred ignores further complete calls.
    this.deferred.complete(Boolean.TRUE);
  }
}
