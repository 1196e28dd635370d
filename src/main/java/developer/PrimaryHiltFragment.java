/*
 * Lets a DeveloperProfileFragment2 subclass receive Hilt injection on top of BindingFragment. When
 * attached, it wraps the host context through FragmentComponentManager, lazily builds the
 * component manager and injects itself once via DeveloperAuthInjector.injectAuth. getContext,
 * onGetLayoutInflater and the default ViewModel factory use the same Hilt helpers, so objects
 * created later see this fragment's wrapper.
 */
package developer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.BindingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PrimaryHiltFragment<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Made from the base context on first need and reused afterwards; it is never cleared here.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so that getComponentManager's check outside the lock reads a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Rechecking under the lock ensures that only one manager is created when threads
            // race.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is raised ahead of the inject call; both onAttach overloads arrive here, so
            // injection runs a single time.
            injected = true;
            ((DeveloperAuthInjector) this.generatedComponent()).injectAuth(UnsafeCasts.<DeveloperProfileFragment2>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the parent inflater's context with this fragment, so inflated views receive a
        // fragment-tied context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any cached wrapper must come from this activity; since it is never cleared, reattaching
        // to another activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
