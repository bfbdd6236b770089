/*
 * Dagger members injector for NewsActivity; injectMembers does nothing, so no fields are set on
 * the instance.
 */
package dk.eb.android.app.news;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NewsActivity_MembersInjector implements MembersInjector<NewsActivity> {
    @Override
    public void injectMembers(NewsActivity instance) {
    }
}
