/*
 * Provides Hilt field injection for a BindingFragment subclass through a FragmentComponentManager
 * that is created on first use. During attach, the host context is wrapped once, and later
 * getContext calls return that wrapper while attached. The component is cast to
 * ThemePreviewFragmentInjector, which injects this fragment as a ThemePreviewFragment. Layout
 * inflation and the default ViewModel factory pass through Hilt's helpers. onAttach(Activity)
 * throws if a wrapper from an earlier activity exists and a different activity now attaches.
 */
package reader.theme;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ThemePreviewHiltBase<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so that a manager published by the double-checked lock is never seen
     * half-constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper componentContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initializeComponentContext() {
        // Wraps at most once; the wrapper is kept after detach.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory becomes the default, with the superclass factory handed in as
        // its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // The lock is taken only on the null path, and the recheck inside it stops a second caller
        // from creating another manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Because the flag flips before injecting, injection happens at most once per
            // instance, even if inject throws or attach repeats.
            injected = true;
            ((ThemePreviewFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // super.onAttach must run before the wrapper is built so that super.getContext() already
        // holds the host context.
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A fresh wrapper around the superclass inflater is built on each call, so inflated views
        // see this fragment in their context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Example: attached first to activity A, then to activity B; the stored wrapper still
        // leads to A, so the check fails.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }
}
