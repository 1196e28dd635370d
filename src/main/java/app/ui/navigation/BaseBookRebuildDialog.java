/*
 * Base class for a bottom-sheet dialog fragment that joins Hilt injection. Attaching wraps the
 * host context once and injects once, through BookRebuildDialogInjector, into this object cast to
 * BookRebuildDialog. generatedComponent relies on a component manager created lazily with
 * double-checked locking. getContext and onGetLayoutInflater expose wrapped contexts rather than
 * the host context itself.
 */
package app.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.ui.book.dialog.BookRebuildDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

import ui.base.BaseBottomSheetDialogFragment;

public abstract class BaseBookRebuildDialog<T extends ViewBinding> extends BaseBottomSheetDialogFragment<T> implements GeneratedComponentManager {
    /**
     * Set lazily from the first non-null host context and kept for the life of the instance.
     */
    public ContextWrapper contextWrapper;
    /**
     * Guards injectOnce, because both onAttach overloads may run for a single attach.
     */
    public boolean injected;
    /**
     * volatile so the double-checked read in getComponentManager is correct across threads.
     */
    public volatile FragmentComponentManager componentManager;

    public BaseBookRebuildDialog() {
        super();
        componentLock = new Object();
        injected = false;
    }

    public final Object componentLock;

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped so that ViewModels obtained from this fragment can be
        // injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The wrapper is created before injection, so anything injected that reads getContext gets
        // the wrapped context.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // This is re-checked inside the lock, so concurrent first calls still yield
                    // one shared manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // This reads the superclass context directly. Calling the overridden getContext would
            // re-enter this method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is marked first, so a nested call made during inject does not inject twice.
            injected = true;
            ((BookRebuildDialogInjector) generatedComponent()).inject(((BookRebuildDialog) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, its activity must be this one; otherwise
        // IllegalStateException is thrown. Re-attaching a retained instance to a new activity
        // therefore fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
