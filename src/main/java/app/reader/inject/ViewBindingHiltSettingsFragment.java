/*
 * Supplies Hilt injection for a status-bar-inset view-binding fragment, injected as a
 * ReaderSettingsFragment through ReaderSettingsFragmentInjector. The component manager is created
 * once behind componentLock. Each onAttach overload builds the cached context wrapper, rejects a
 * different activity on re-attach, and calls inject, whose injected flag keeps injection to a
 * single run. getContext returns the cached wrapper while the fragment is attached.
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

import app.ui3.StatusBarInsetFragment;

import cn.valtatra.reader.ui.reader.ReaderSettingsFragment;

/**
 * Hilt base for ReaderSettingsFragment.
 */
public abstract class ViewBindingHiltSettingsFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB>
        implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Stays null until generatedComponent or inject first asks for the component; it is read
     * without a lock, hence volatile.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Once true it stays true, so no attach callback, and no later attach, injects again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is detached, even though a wrapper may be cached from
        // before; otherwise the wrapper replaces the raw host context.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes over ViewModel creation, given the platform default
        // factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * The concrete class must be a ReaderSettingsFragment and the component a
     * ReaderSettingsFragmentInjector, or the casts throw ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ReaderSettingsFragmentInjector) generatedComponent()).injectSettingsFragment((ReaderSettingsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
            // Created only once; the raw context comes from super, since this class's getContext
            // would call back into this method.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // Inflated views get the context from dagger.hilt.android.internal.managers.FragmentComponentManager.d rather than the platform inflater's own.
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Null on the first attach, so the state check passes; afterwards the cached wrapper's
        // activity must equal the new one.
        ContextWrapper iaeCheck = contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(iaeCheck == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(iaeCheck) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
