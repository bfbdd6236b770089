/*
 * A Function0 whose result depends on kind. Kind 0 runs the forced-update check, kind 1 returns
 * its target, and any other kind builds an ArticleAdapter for a NewsOverviewFragment. The update
 * check compares a remote-config version with the installed one and, when a newer version is
 * published, shows a non-cancelable dialog. That dialog's button is handled by
 * NewsDialogClickListener kind 2.
 */
package dk.eb.android.app.news;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dk.eb.android.app.core.firebase.FirebaseUtils;
import dk.eb.android.app.news.ui.ArticleAdapter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class NewsInvoker implements Function0 {
  public final int kind;

  public final Object target;

  public NewsInvoker(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    Object obj = this.target;
    switch (this.kind) {
      case 0:
        // Only a true "android_is_update_required" goes on to the version check
        if (!FirebaseUtils.INSTANCE.getRemoteConfig().getBoolean("android_is_update_required")) {
          return Unit.INSTANCE;
        }
        // Every part of this string must be a plain integer; a non-numeric part makes parseInt
        // throw.
        String currentVersion = FirebaseUtils.INSTANCE.getRemoteConfig().getString("android_update_current_version");
        NewsActivity newsActivity = (NewsActivity) obj;
        // Compare the published version with the app version part by part
        for (Pair<String, String> pair : CollectionsKt.zip(
            StringsKt.split(currentVersion, new String[]{"."}, false, 0),
            StringsKt.split("6.6.1", new String[]{"."}, false, 0))) {
          String publishedPart = pair.getFirst();
          String installedPart = pair.getSecond();
          // Parts are compared left to right and the first unequal pair decides. With "6.5.9", 5 <
          // 6 stops the loop with no dialog; equal versions run through with no dialog.
          if (Integer.parseInt(publishedPart) < Integer.parseInt(installedPart)) {
            break;
          }
          // With "6.7.0", the first parts tie at 6, then 7 > 6, so the dialog branch runs.
          if (Integer.parseInt(publishedPart) > Integer.parseInt(installedPart)) {
            // Posted to the UI thread, so this invoke may be called off it.
            newsActivity.runOnUiThread(() -> newsActivity.setPageLoading(true));
            // An existing alert dialog blocks a second one; in that case only the loading state is
            // set.
            if (newsActivity.getAlertDialog() == null) {
              MaterialAlertDialogBuilder materialAlertDialogBuilder =
                  new MaterialAlertDialogBuilder(newsActivity);
              int logo = dk.eb.android.app.R.drawable.ic_eb_app_logo;
              materialAlertDialogBuilder.setIcon(logo);
              materialAlertDialogBuilder.setTitle(
                  FirebaseUtils.INSTANCE.getRemoteConfig().getString("android_update_title"));
              materialAlertDialogBuilder.setMessage(FirebaseUtils.INSTANCE.getRemoteConfig().getString("android_update_description"));
              String buttonText = FirebaseUtils.INSTANCE.getRemoteConfig().getString("android_update_button");
              NewsDialogClickListener buttonListener = new NewsDialogClickListener(newsActivity, 2);
              materialAlertDialogBuilder.setPositiveButton(buttonText, buttonListener);
              // Non-cancelable, so the only way out is the button, which leaves the app through
              // kind 2.
              materialAlertDialogBuilder.setCancelable(false);
              AlertDialog create = materialAlertDialogBuilder.create();
              create.show();
              newsActivity.setAlertDialog(create);
            }
            break;
          }
        }
        return Unit.INSTANCE;
      case 1:
        return obj;
      default:
        // Any kind other than 0 or 1 expects the target to be a NewsOverviewFragment.
        return new ArticleAdapter(new ArticleLinkFunction((NewsOverviewFragment) obj));
    }
  }
}
