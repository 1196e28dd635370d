/*
 * Application base that owns the app-wide Hilt component and injects the App subclass at startup.
 * componentHolder builds the SingletonComponent on first request, with this Application as its
 * context module, and generatedComponent returns it. onCreate uses that component to inject before
 * Application's own startup.
 */
package app.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import cn.valtatra.reader.App;

import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApp extends Application implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * ApplicationComponentManager calls the supplier once and keeps the component, so every
     * generatedComponent() call returns the same instance.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentHolder =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(
                    new dagger.hilt.android.internal.managers.ComponentSupplier() {
                        @Override
                        public Object get() {
                            return SingletonComponent
                                    .builder()
                                    .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApp.this))
                                    .build();
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentHolder() {
        return componentHolder;
    }

    /**
     * Overrides must call this method, or the injection step is skipped.
     */
    @CallSuper
    @Override
    public void onCreate() {
        ((AppInjector) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
        // Injection has already run at this point, so subclass code after super.onCreate() sees
        // filled fields. This object must be an App and the component an AppInjector, or the casts
        // throw ClassCastException.
        super.onCreate();
    }
}
