/*
 * Groups the two Dagger modules that Hilt pairs with PodcastSeasonsViewModel: BindsModule is
 * installed in the activity component and KeyModule in the ViewModel component. Both bodies are
 * empty, so neither declares bindings here.
 */
package dk.eb.android.app.podcast.season;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
        topLevelClass = PodcastSeasonsViewModel.class
)
public final class PodcastSeasonsViewModel_HiltModules {

    @dagger.Module
    @InstallIn({ActivityComponent.class})
    public static abstract class BindsModule {
    }

    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public static final class KeyModule {
    }
}
