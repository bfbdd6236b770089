package dk.eb.android.app.podcast.episode;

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

public abstract class Hilt_EpisodeDetailsFragment extends BaseFragment<MaterialToolbar> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in generatedComponent never publishes a half-built
   * manager to another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean isContextFixed;

  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // The manager is created once. The second null check inside the lock stops two threads from
    // each building one.
    if (componentManager == null) {
      synchronized (componentLock) {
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
  public final Context getContext() {
    // Before attach, super.getContext() is null. Returning null here avoids wrapping a missing
    // context, unless the flag says the context fix is active.
    if (super.getContext() == null && !isContextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public final void initContextWrapper() {
    // The wrapper is built only once per fragment, so later calls reuse the same wrapper.
    if (contextWrapper == null) {
      Context baseContext = super.getContext();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(baseContext, this);
      isContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Androidx calls onAttach(Activity) from onAttach(Context). The flag set before injecting
    // keeps the fragment from being injected twice.
    if (!injected) {
      injected = true;
      ((EpisodeDetailsFragment_GeneratedInjector) this.generatedComponent()).injectEpisodeDetailsFragment((EpisodeDetailsFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on first attach (no wrapper yet) or when re-attached to the same
    // activity the wrapper was built from.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((EpisodeDetailsFragment_GeneratedInjector) this.generatedComponent()).injectEpisodeDetailsFragment((EpisodeDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a fragment-aware context, so views inflated here can reach the
    // fragment's Hilt component.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt ViewModels resolve from the graph, and other ViewModels
    // fall back to the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
