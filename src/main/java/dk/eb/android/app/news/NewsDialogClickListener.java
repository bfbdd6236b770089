/*
 * Dialog button handler whose behaviour is chosen by kind: it either runs a ClickAction or sends
 * the user to an app store page.
 */
package dk.eb.android.app.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import dk.eb.android.app.common.AlertHandler;
import dk.eb.android.app.core.firebase.FirebaseUtils;

public final class NewsDialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;

  public final Object target;

  public NewsDialogClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int which) {
    Object obj = this.target;
    switch (this.kind) {
      // Kinds 0 and 1 behave the same: target must be an AlertHandler.ClickAction, and its onClick
      // runs.
      case 0:
        ((AlertHandler.ClickAction) obj).getOnClick().invoke();
        return;
      case 1:
        ((AlertHandler.ClickAction) obj).getOnClick().invoke();
        return;
      // Any other kind expects a NewsActivity. It opens the remote-config store URL, then
      // finishAffinity closes this activity and those beneath it in the task.
      default:
        NewsActivity newsActivity = (NewsActivity) obj;
        newsActivity.startActivity(new Intent("android.intent.action.VIEW",
            Uri.parse(FirebaseUtils.INSTANCE.getRemoteConfig().getString("android_update_appstore_url"))));
        newsActivity.finishAffinity();
        return;
    }
  }
}
