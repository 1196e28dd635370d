/*
 * Gives a view-binding fragment Hilt injection as a ReaderQuickSettingsFragment through
 * ReaderSettingsDialogInjector. Attaching creates a cached context wrapper and runs inject once.
 * The component comes from a FragmentComponentManager built on first demand, and getContext, the
 * layout inflater and the ViewModel factory all route through Hilt.
 */
package app.reader.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.BindingFragment;

public abstract class ViewBindingHiltFragmentAlt<VB extends ViewBinding> extends BindingFragment<VB>
        implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Wrapper around the first attached context; it is never cleared, so every later getContext
     * call and attach check uses it.
     */
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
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
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs at most once per instance, from getComponentManager under componentLock; subclasses can
     * override it.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * Casts this to ReaderQuickSettingsFragment and the component to ReaderSettingsDialogInjector,
     * so a mismatched subclass or component throws ClassCastException on attach.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ReaderSettingsDialogInjector) generatedComponent()).injectSettingsDialog((ReaderQuickSettingsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both onAttach overloads repeat these two steps; each step guards itself, so running them
        // twice in one attach changes nothing.
        ensureContextWrapper();
        inject();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is created around the inflater on every call; it is not stored in
        // contextWrapper.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper iaeCheck = contextWrapper;
        // Fails with the given message when a wrapper from an earlier attach belongs to another
        // activity; a null wrapper means a first attach, and the check always passes.
        dagger.hilt.internal.Preconditions.checkState(iaeCheck == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(iaeCheck) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
