/*
 * Builds the application's dependency component once at startup through a Hilt component manager,
 * and hands it out through generatedComponent.
 */
package id.lanmerio.whitelabel;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Application;

import account.AppComponent;

import callbacks.ComponentSupplier;

public final class MyApplication extends Application implements GeneratedComponentManager<Object> {
   public boolean injected = false;
   /**
    * Creates the component on demand; both onCreate and generatedComponent go through this
    * manager.
    */
   public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier(23, this));

   // Sets up the generated component once, then runs the normal start.
   public final void injectAndCreate() {
      // The injected flag limits the component lookup to the first call, while super.onCreate
      // still runs on every call.
      if (!this.injected) {
         this.injected = true;
         ((AppComponent) this.componentManager.generatedComponent()).getClass();
      }

      super.onCreate();
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onCreate() {
      this.injectAndCreate();
   }
}
