/*
 * Injects a NewsActivity through its Hilt component the first time a context becomes available.
 */
package dk.eb.android.app.news;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class NewsActivityInjectionListener implements OnContextAvailableListener {
   public final NewsActivity activity;

   public NewsActivityInjectionListener(NewsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      // The injected flag keeps repeated context callbacks from injecting twice.
      if (!activity.injected) {
         activity.injected = true;
         ((NewsActivity_GeneratedInjector) activity.generatedComponent()).injectNewsActivity(activity);
      }
   }
}
