/*
 * Base fragment that connects NewsOverviewFragment to Hilt. Whichever onAttach overload runs first
 * builds the component context and injects the fragment once, guarded by componentInjected.
 * getContext and the layout inflater both hand out that wrapped context, so views and callers
 * resolve Hilt bindings. Like the activity base, the component manager is created lazily under
 * double-checked locking.
 */
package dk.eb.android.app.news;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import com.google.android.material.appbar.MaterialToolbar;

import dk.eb.android.app.common.BaseFragment;

public abstract class Hilt_NewsOverviewFragment extends BaseFragment<MaterialToolbar> implements GeneratedComponentManagerHolder {
   /**
    * Built once in ensureComponentManager and never reset here, so it keeps the first context the
    * fragment was attached with.
    */
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean componentInjected = false;
   /**
    * Mirrors the Hilt flag read in ensureComponentManager; when true, getContext keeps returning
    * the wrapper even while detached.
    */
   public boolean isGeneratedComponentContext;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // The wrapper must exist before generatedComponent() is called, because injection resolves
      // through it.
      this.ensureComponentManager();
      // Both overloads may run on one attach; the flag keeps injection to a single call.
      if (!this.componentInjected) {
         this.componentInjected = true;
         ((NewsOverviewFragment_GeneratedInjector) this.generatedComponent()).injectNewsOverviewFragment((NewsOverviewFragment) this);
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = this.componentContext;
      // A second attach is allowed only to the same activity; reattaching to a different one, as a
      // retained fragment would, fails this check.
      Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      if (!this.componentInjected) {
         this.componentInjected = true;
         ((NewsOverviewFragment_GeneratedInjector) this.generatedComponent()).injectNewsOverviewFragment((NewsOverviewFragment) this);
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final Context getContext() {
      // Returns null only when the fragment is detached and the flag is false; otherwise it always
      // returns the Hilt wrapper, not the plain host context.
      if (super.getContext() == null && !this.isGeneratedComponentContext) {
         return null;
      } else {
         this.ensureComponentManager();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater with the wrapper lets views inflated by this fragment reach the
      // fragment's Hilt component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void ensureComponentManager() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
         // Reads the flag only on first setup, so it is not re-evaluated on later attaches.
         this.isGeneratedComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
