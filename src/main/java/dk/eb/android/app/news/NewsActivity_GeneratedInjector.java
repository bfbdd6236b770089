/*
 * Hilt entry point on the activity component; Hilt calls it to inject a NewsActivity instance from
 * that component.
 */
package dk.eb.android.app.news;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = NewsActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface NewsActivity_GeneratedInjector {
   void injectNewsActivity(NewsActivity activity);
}
