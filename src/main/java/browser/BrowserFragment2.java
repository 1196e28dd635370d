/*
 * Base class for a binding fragment that Hilt injects as a BrowserFragmentComponent. Attaching
 * wraps the host context, caches the wrapper in baseContext, and then injects the fragment once
 * through the component from a lazily built FragmentComponentManager. getContext and the layout
 * inflater both use the cached wrapper.
 */
package browser;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.BindingFragment;

/**
 * Base fragment that lazily creates its component manager and injects itself when attached.
 */
public abstract class BrowserFragment2<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager {
    /**
     * Created by initContext from the first attached context and reused afterwards.
     */
    public ContextWrapper baseContext;

    // The component manager for the fragment hierarchy.
    public volatile FragmentComponentManager componentManager;

    // Lock used by the componentManager() method.
    public final Object componentLock = new Object();

    // Whether this Fragment has already been injected.
    public boolean injected = false;

    @CallSuper
    @Override
    @MainThread
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Only a re-attach to another activity than the cached wrapper's trips this check; a first
        // attach passes with baseContext null.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Wrapping before injecting means injected code already sees the wrapper through
        // getContext.
        initContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // No activity check in this overload; repeated setup is harmless because initContext and
        // inject act only once.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views built from this inflater get the fragment's wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        // Creates the wrapper lazily when getContext is called while attached before onAttach has
        // wrapped the context.
        initContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Gets the component manager, creating it on first use with double-checked locking.
     */
    public final FragmentComponentManager componentManager() {
        // The lock-free first read avoids synchronizing once the manager exists; volatile makes
        // the new manager visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Invoked at most once per fragment, from inside the lock in componentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        // The flag flips before the injector call, so a nested attach cannot inject again; the
        // cast expects a BrowserFragmentComponent.
        if (!injected) {
            injected = true;
            ((BrowserFragmentInjector) generatedComponent()).injectBrowser((BrowserFragmentComponent) UnsafeCasts.unsafeCast(this));
        }
    }
}
