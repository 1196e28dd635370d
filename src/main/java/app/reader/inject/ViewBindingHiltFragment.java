/*
 * Adds Hilt injection to a view-binding fragment whose concrete class must be a
 * PurifyListFragment, injected through ReaderDialogInjector. Either attach callback builds the
 * cached context wrapper and calls inject, which pulls the component from a
 * FragmentComponentManager created lazily on first use. getContext and onGetLayoutInflater both
 * hand out contexts wrapped around this fragment, and a second attach is accepted only from the
 * same activity.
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

/**
 * Hilt base for view-binding fragments: creates the fragment component lazily and
 * injects the fragment once it is attached.
 */
public abstract class ViewBindingHiltFragment<VB extends ViewBinding> extends BindingFragment<VB>
        implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager; it
     * is assigned once, under componentLock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Set before the injector call, so when both onAttach overloads run during one attach the
     * second inject does nothing.
     */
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
        // Lets Hilt's fragment factory build ViewModels, passing the platform default factory as
        // its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * Performs field injection; runs only once thanks to the injected flag.
     */
    public void inject() {
        // The concrete class must be a PurifyListFragment and the component must implement
        // ReaderDialogInjector, otherwise the casts throw ClassCastException.
        if (!injected) {
            injected = true;
            ((ReaderDialogInjector) generatedComponent()).injectReaderDialog((PurifyListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // The outer check skips the lock once the manager exists; the inner check stops two racing
        // threads from each creating one.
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
            // Uses super.getContext because this class's getContext calls ensureContextWrapper and
            // would recurse while the wrapper is still null.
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

    /**
     * Returns an inflater whose context is wrapped for the fragment's component.
     */
    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    /**
     * Verifies the fragment is not re-attached to a different activity, then injects.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Captured before ensureContextWrapper runs: on the first attach it is null and the check
        // passes; after an earlier attach, the wrapper's activity must be this one or checkState
        // fails.
        ContextWrapper iaeCheck = contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(iaeCheck == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(iaeCheck) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
