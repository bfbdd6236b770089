/*
 * Declares the application's Dagger component tree: one root @Component, SingletonC, and seven
 * @Subcomponent classes, one per Hilt scope. Each subcomponent nests a Builder that extends the
 * matching Hilt builder interface. The components implement the generated injector interfaces of
 * the activity, fragments and services they serve, so each injector is a method of its scoped
 * component. Builder entry points link the tree: the root builds activity-retained and service
 * components, activity-retained builds activity, activity builds fragment and view, and fragment
 * builds view-with-fragment.
 */
package dk.eb.android.app;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import dk.eb.android.app.news.NewsActivity_GeneratedInjector;
import dk.eb.android.app.news.NewsOverviewFragment_GeneratedInjector;
import dk.eb.android.app.podcast.episode.EpisodeDetailsFragment_GeneratedInjector;
import dk.eb.android.app.podcast.overview.PodcastOverviewFragment_GeneratedInjector;
import dk.eb.android.app.podcast.season.PodcastSeasonsFragment_GeneratedInjector;
import dk.eb.android.app.podcast.utils.PlayerBottomSheetFragment_GeneratedInjector;
import dk.eb.android.app.settings.SettingsOverviewFragment_GeneratedInjector;

import io.shortcut.lydplatformsdk.data.download.LydClipsDownloadService_GeneratedInjector;
import io.shortcut.lydplatformsdk.data.player.LydPlayerSessionService_GeneratedInjector;

import javax.inject.Singleton;

public final class MediaPlayerApplication_HiltComponents {
    /**
     * Activity-scoped component. NewsActivity_GeneratedInjector is the only activity injector
     * listed, so it is the only activity injected through this component type.
     */
    @Subcomponent
    @ActivityScoped
    public static abstract class ActivityC implements ActivityComponent,DefaultViewModelFactories.ActivityEntryPoint,HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,FragmentComponentManager.FragmentComponentBuilderEntryPoint,ViewComponentManager.ViewComponentBuilderEntryPoint,GeneratedComponent,NewsActivity_GeneratedInjector {
        /**
         * Reached through the ActivityComponentBuilderEntryPoint that ActivityRetainedC
         * implements.
         */
        @Subcomponent.Builder
        public interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * Its ActivityRetainedScoped bindings outlive a single activity instance across configuration
     * changes. It lists no injectors, only the entry points for building ActivityC and for its
     * retained lifecycle.
     */
    @Subcomponent
    @ActivityRetainedScoped
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent,ActivityComponentManager.ActivityComponentBuilderEntryPoint,HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * All six fragment injectors share this one component type, so every listed fragment resolves
     * the same set of FragmentScoped bindings.
     */
    @Subcomponent
    @FragmentScoped
    public static abstract class FragmentC implements FragmentComponent,DefaultViewModelFactories.FragmentEntryPoint,ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,GeneratedComponent,NewsOverviewFragment_GeneratedInjector,EpisodeDetailsFragment_GeneratedInjector,PodcastOverviewFragment_GeneratedInjector,PodcastSeasonsFragment_GeneratedInjector,PlayerBottomSheetFragment_GeneratedInjector,SettingsOverviewFragment_GeneratedInjector {
        @Subcomponent.Builder
        public interface Builder extends FragmentComponentBuilder {
        }
    }

    @Component
    @Singleton
    public static abstract class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,ServiceComponentManager.ServiceComponentBuilderEntryPoint,SingletonComponent,GeneratedComponent,MediaPlayerApplication_GeneratedInjector {
    }

    /**
     * Lists two service injectors, LydClipsDownloadService and LydPlayerSessionService, which both
     * get ServiceScoped bindings from one component type.
     */
    @Subcomponent
    @ServiceScoped
    public static abstract class ServiceC implements ServiceComponent,GeneratedComponent,LydClipsDownloadService_GeneratedInjector,LydPlayerSessionService_GeneratedInjector {
        @Subcomponent.Builder
        public interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * No view injectors are listed. ActivityC reaches this component through
     * ViewComponentBuilderEntryPoint.
     */
    @Subcomponent
    @ViewScoped
    public static abstract class ViewC implements ViewComponent,GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * HiltViewModelFactory reaches this component through ViewModelFactoriesEntryPoint, and its
     * ViewModelScoped bindings last as long as one ViewModel.
     */
    @Subcomponent
    @ViewModelScoped
    public static abstract class ViewModelC implements ViewModelComponent,HiltViewModelFactory.ViewModelFactoriesEntryPoint,GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Uses ViewScoped like ViewC, but FragmentC builds it through
     * ViewWithFragmentComponentBuilderEntryPoint, for views tied to a fragment.
     */
    @Subcomponent
    @ViewScoped
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    @dagger.Module
    @DisableInstallInCheck
    public static interface ActivityCBuilderModule {
    }

    /**
     * Same empty, check-exempt form as ActivityCBuilderModule, and it contributes no bindings.
     */
    @dagger.Module
    @DisableInstallInCheck
    public static interface ActivityRetainedCBuilderModule {
    }

    @dagger.Module
    @DisableInstallInCheck
    public static interface FragmentCBuilderModule {
    }

    @dagger.Module
    @DisableInstallInCheck
    public static interface ServiceCBuilderModule {
    }

    @dagger.Module
    @DisableInstallInCheck
    public static interface ViewCBuilderModule {
    }

    @dagger.Module
    @DisableInstallInCheck
    public static interface ViewModelCBuilderModule {
    }

    /**
     * The last of seven such modules, all empty, so none of them adds a binding to any component.
     */
    @dagger.Module
    @DisableInstallInCheck
    public static interface ViewWithFragmentCBuilderModule {
    }
}
