/*
 * Gives an AppCompatActivity Hilt injection: the constructor registers a context-available
 * listener that lazily builds the activity component and passes this activity to it through
 * HomeInjector, at most once per instance. The component manager is built under double-checked
 * locking and shared by generatedComponent and inject, and the default view-model factory is
 * wrapped for Hilt.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.ui.HomeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects {@link HomeActivity} once a context becomes available.
 */
public abstract class HiltInjectedActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked lookup sees a fully built manager from any thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltInjectedActivity() {
        // Registering here puts the listener in place before onCreate reports the context.
        registerInjectionListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check, under the lock, stops two threads from each creating a
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Set before the component call, so a repeated context callback injects only once.
            injected = true;
            HomeInjector injector = ((HomeInjector) generatedComponent());
            // unsafeCast lets this base class be passed where the injector expects HomeActivity.
            injector.inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
