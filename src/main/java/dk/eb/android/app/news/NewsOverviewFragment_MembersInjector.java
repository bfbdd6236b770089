/*
 * Dagger members injector for NewsOverviewFragment; injectMembers does nothing, so no fields on
 * the fragment are set here.
 */
package dk.eb.android.app.news;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NewsOverviewFragment_MembersInjector implements MembersInjector<NewsOverviewFragment> {
  @Override
  public void injectMembers(NewsOverviewFragment instance) {
  }
}
