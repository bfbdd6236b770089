/*
 * Dagger factory typed for PodcastSeasonsViewModel. Its get returns no instance, because throw
 * null raises a NullPointerException on every call.
 */
package dk.eb.android.app.podcast.season;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class PodcastSeasonsViewModel_Factory implements Factory<PodcastSeasonsViewModel> {
    @Override
    public final PodcastSeasonsViewModel get() {
        throw null;
    }
}
