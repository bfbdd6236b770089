/*
 * Hilt entry point on the fragment component; Hilt calls it to inject a NewsOverviewFragment from
 * that fragment's component.
 */
package dk.eb.android.app.news;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = NewsOverviewFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface NewsOverviewFragment_GeneratedInjector {
   void injectNewsOverviewFragment(NewsOverviewFragment fragment);
}
