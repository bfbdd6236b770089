package dk.eb.android.app.podcast.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base for PlayerBottomSheetFragment: injects the sheet on attach and gives it a context and
 * inflater tied to its fragment component.
 */
public abstract class Hilt_PlayerBottomSheetFragment extends BottomSheetDialogFragment implements
                                                                                        GeneratedComponentManagerHolder {
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent never sees a half-built manager
     * from another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean needsContextFix;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked: the lock is taken only while the manager is null, so exactly one manager
        // is created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        // Runs first so super.getContext() exists before the wrapper is built. The androidx
        // onAttach(Context) can call onAttach(Activity) too, so both overloads may run for one
        // attach.
        super.onAttach(context);
        ensureContextWrapper();
        // The flag keeps injection to a single run across both overloads and repeated attaches.
        if (!injected) {
            injected = true;
            ((PlayerBottomSheetFragment_GeneratedInjector)this.generatedComponent()).injectPlayerBottomSheetFragment(
                    (PlayerBottomSheetFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity; otherwise the sheet
        // would hold a stale context.
        Preconditions.checkState(wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((PlayerBottomSheetFragment_GeneratedInjector)this.generatedComponent()).injectPlayerBottomSheetFragment(
                    (PlayerBottomSheetFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach this returns null, unless the context fix is disabled, in
        // which case the first wrapper is still returned.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Wrapper and needsContextFix are fixed by the first context seen; nothing here resets
        // them.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper per call lets inflated views reach this fragment's component.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(
                layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-aware factory on top of the default one.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
