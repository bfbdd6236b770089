/*
 * Hilt base class for SettingsOverviewFragment. It lazily builds one FragmentComponentManager,
 * wraps the host context and the layout inflater around this fragment, and injects the fragment
 * the first time either onAttach overload runs. Injection casts the generated component to
 * SettingsOverviewFragment_GeneratedInjector and casts this to SettingsOverviewFragment, so the
 * runtime object must be that subclass. The injected flag and the context wrapper are state shared
 * by both attach paths and by getContext.
 */
package dk.eb.android.app.settings;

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

public abstract class Hilt_SettingsOverviewFragment extends BaseFragment<MaterialToolbar> implements GeneratedComponentManagerHolder {

    /**
     * Read without the lock on the fast path; volatile makes a manager published inside the lock
     * fully visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; getContext
     * returns null for a detached fragment only while this is false.
     */
    public boolean contextFixEnabled;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected = false;

    public final void initContextWrapper() {
        // The wrapper is created once and then kept, so later calls, including both onAttach
        // overloads, reuse the same wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SettingsOverviewFragment_GeneratedInjector) generatedComponent()).injectSettingsOverviewFragment((SettingsOverviewFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Fails if a wrapper already exists whose activity differs from the new one, so a fragment
        // reattached to another activity is rejected.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SettingsOverviewFragment_GeneratedInjector) generatedComponent()).injectSettingsOverviewFragment((SettingsOverviewFragment) this);
        }
    }
}
