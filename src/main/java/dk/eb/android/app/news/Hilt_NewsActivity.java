/*
 * Base activity that connects NewsActivity to Hilt. It builds one ActivityComponentManager lazily
 * and shares it across threads. Injection runs once, through a context-available listener added in
 * the constructor. The default ViewModel factory is routed through Hilt, and a
 * SavedStateHandleHolder is bound in onCreate and released in onDestroy.
 */
package dk.eb.android.app.news;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NewsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the double-checked locking in componentManager() never hands out a half-built
    * manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Set by NewsActivityInjectionListener before it injects, so later context callbacks skip
    * injection.
    */
   public boolean injected = false;
   /**
    * Stays null when onCreate skips Hilt setup, which is why onDestroy checks it.
    */
   public SavedStateHandleHolder savedStateHandleHolder;

   /**
    * The cast means only a NewsActivity may extend this class; any other subclass fails with
    * ClassCastException here.
    */
   public Hilt_NewsActivity() {
      // The listener built here injects the activity on its first call only; see
      // NewsActivityInjectionListener.
      this.addOnContextAvailableListener(new NewsActivityInjectionListener((NewsActivity) this));
   }

   /**
    * Checks once without the lock and again with it, so at most one manager is created even if two
    * threads race.
    */
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
      // Wraps the activity's own factory so Hilt-annotated ViewModels are built by Hilt and the
      // rest fall back to it.
      return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Holder setup runs only when the Application hosts a Hilt component.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // The creation extras are attached only once
         if (holder.isInvalid()) {
            holder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         // Releases the holder so its extras do not outlive this activity instance.
         holder.clear();
      }

   }
}
