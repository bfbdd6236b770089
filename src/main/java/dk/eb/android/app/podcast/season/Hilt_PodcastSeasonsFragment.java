package dk.eb.android.app.podcast.season;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import com.google.android.material.appbar.MaterialToolbar;

import dk.eb.android.app.common.BaseFragment;

/**
 * Base for PodcastSeasonsFragment: injects it on attach and hands out a context and inflater tied
 * to its fragment component.
 */
public abstract class Hilt_PodcastSeasonsFragment extends BaseFragment<MaterialToolbar> implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager written
     * by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public boolean needsContextFix;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked: the lock is taken only while the manager is still null, so at most one
        // manager is ever created.
        if (componentManager == null) {
            Object obj = componentManagerLock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        // Runs first so super.getContext() is set before the wrapper is built from it. The
        // androidx onAttach(Context) can itself call onAttach(Activity), so both overloads may run
        // for one attach.
        super.onAttach(context);
        ensureContextWrapper();
        // The flag limits injection to one run across both overloads and any later attach.
        if (!injected) {
            injected = true;
            ((PodcastSeasonsFragment_GeneratedInjector)generatedComponent()).injectPodcastSeasonsFragment(
                    (PodcastSeasonsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to this same activity, or the fragment
        // would carry a stale context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
                contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((PodcastSeasonsFragment_GeneratedInjector)generatedComponent()).injectPodcastSeasonsFragment(
                    (PodcastSeasonsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach, null is returned unless the context fix is disabled;
        // then the first wrapper keeps being returned.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The wrapper and needsContextFix are set once from the first context seen and never
        // cleared here.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(
                            super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper per call gives inflated views a context that leads back to this
        // fragment.
        return inflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-aware factory layered over the default one.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
