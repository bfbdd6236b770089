package dk.eb.android.app.news;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.media3.exoplayer.audio.g;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import dk.eb.android.app.core.firebase.FirebaseUtils;
import dk.eb.android.app.news.ui.ArticleAdapter;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * One Function0 for several call sites. Kind 0 runs the forced-update check on a NewsActivity,
 * kind 1 returns the NewsActivity itself, and any other kind builds an ArticleAdapter for a
 * NewsOverviewFragment.
 */
public final class NewsInvoker implements Function0 {
  public final int kind;

  public final Object target;

  public NewsInvoker(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final Object invoke() {
    Object obj = this.target;
    switch (this.kind) {
      case 0:
        int flags = NewsActivity.defaultFlags;
        ConfigGetParameterHandler handler = FirebaseUtils.getRemoteConfig().getHandler;
        ConfigCacheClient activatedCache = handler.activatedConfigsCache;
        String activatedValue =
            ConfigGetParameterHandler.getStringFromCache(activatedCache, "android_is_update_required");
        Pattern falsePattern = ConfigGetParameterHandler.FALSE_REGEX;
        Pattern truePattern = ConfigGetParameterHandler.TRUE_REGEX;
        // Boolean lookup of "android_is_update_required": only a true value leaves this block
        updateRequired: {
          // Activated values win over defaults, and listeners are told only about activated
          // values. If neither cache holds a true or false value, the miss is logged and nothing
          // more is done.
          if (activatedValue != null) {
            if (truePattern.matcher(activatedValue).matches()) {
              handler.callListeners("android_is_update_required", activatedCache.getBlocking());
              break updateRequired;
            }
            if (falsePattern.matcher(activatedValue).matches()) {
              handler.callListeners("android_is_update_required", activatedCache.getBlocking());
              return Unit.INSTANCE;
            }
          }
          String defaultValue =
              ConfigGetParameterHandler.getStringFromCache(handler.defaultConfigsCache, "android_is_update_required");
          if (defaultValue != null) {
            if (truePattern.matcher(defaultValue).matches()) {
              break updateRequired;
            }
            if (falsePattern.matcher(defaultValue).matches()) {
              return Unit.INSTANCE;
            }
          }
          ConfigGetParameterHandler.logParameterValueDoesNotExist("android_is_update_required", "Boolean");
          return Unit.INSTANCE;
        }
        String currentVersion = FirebaseUtils.getRemoteConfig().getString("android_update_current_version");
        NewsActivity newsActivity = (NewsActivity) obj;
        // Compare the published version with the app version part by part
        for (Pair pair : (ArrayList<Pair>) CollectionsKt.E0(
            StringsKt.O(currentVersion, new String[]{"."}, 6),
            StringsKt.O("6.6.1", new String[]{"."}, 6))) {
          String publishedPart = (String) pair.n;
          String installedPart = (String) pair.o;
          if (Integer.parseInt(publishedPart) < Integer.parseInt(installedPart)) {
            break;
          }
          if (Integer.parseInt(publishedPart) > Integer.parseInt(installedPart)) {
            newsActivity.runOnUiThread(new g(1, newsActivity, true));
            // This check keeps repeated invocations from stacking a second dialog.
            if (newsActivity.alertDialog == null) {
              MaterialAlertDialogBuilder materialAlertDialogBuilder =
                  new MaterialAlertDialogBuilder(newsActivity);
              int logo = dk.eb.android.app.R.drawable.ic_eb_app_logo;
              AlertController.AlertParams alertParams = materialAlertDialogBuilder.P;
              alertParams.c = logo;
              materialAlertDialogBuilder.a(
                  FirebaseUtils.getRemoteConfig().getString("android_update_title"));
              alertParams.g = FirebaseUtils.getRemoteConfig().getString("android_update_description");
              String buttonText = FirebaseUtils.getRemoteConfig().getString("android_update_button");
              // Kind 2 reaches the default branch of NewsDialogClickListener, which opens the
              // store page and closes the app's tasks.
              NewsDialogClickListener buttonListener = new NewsDialogClickListener(newsActivity, 2);
              alertParams.l = buttonText;
              alertParams.m = buttonListener;
              alertParams.n = false;
              AlertDialog create = materialAlertDialogBuilder.create();
              create.show();
              newsActivity.alertDialog = create;
            }
            break;
          }
        }
        return Unit.INSTANCE;
      case 1:
        int activityFlags = NewsActivity.defaultFlags;
        return (NewsActivity) obj;
      default:
        String tag = NewsOverviewFragment.TAG2;
        return new ArticleAdapter(
            new NewsOverviewFragment$articleAdapter$2$1(
                1,
                (NewsOverviewFragment) obj,
                NewsOverviewFragment.class,
                "openWebPage",
                "openWebPage(Ljava/lang/String;)V",
                0));
    }
  }
}
