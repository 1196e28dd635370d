/*
 * Connects a bottom-sheet dialog fragment to Hilt so that its members are injected when it
 * attaches. Each onAttach overload first builds a context wrapper for this fragment's component
 * and then runs member injection through the component that the lazily created component manager
 * supplies. Neither step runs a second time. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so anything that reads the context or inflates views reaches the same component.
 * View-model creation goes through Hilt's factory. The cached wrapper and the injected flag are
 * the shared state that make repeated attach calls harmless.
 */
package app.reader.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.ui.reader.dialog.ThemeActionDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ui.base.BaseBottomSheetDialogFragment;

public abstract class BaseHiltFragment<T extends ViewBinding> extends BaseBottomSheetDialogFragment<T> implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked first read in getComponentManager sees a manager that another
     * thread has fully built.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Built once from the host context and kept across later attaches, which is why
     * onAttach(Activity) compares its activity with the new host.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set before injection starts, so a later onAttach call from either overload skips injecting
     * again.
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
        // Builds the wrapper here if no onAttach has built it yet.
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the view models it provides and delegates to the superclass
        // factory for all others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Context first, then injection; both calls do nothing if onAttach(Activity) already ran
        // them inside super.onAttach.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated through this fragment reach its
        // component.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check avoids locking once the manager exists, and the
        // inner check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public final void initContext() {
        // The host is captured only the first time; later attaches reuse this wrapper.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Requires this fragment to be a ThemeActionDialog and its component to implement
     * ThemeActionDialogInjector, otherwise the casts throw ClassCastException.
     */
    public void inject() {
        if (!injected) {
            // Make sure the fragment doesn't allow inject call to happen again.
            injected = true;
            ((ThemeActionDialogInjector) generatedComponent()).injectThemeActionDialog((ThemeActionDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * AndroidX's onAttach(Context) forwards to this overload for an activity host, so one attach
     * can run both overloads; the null check and the flag turn the second run into a no-op.
     */
    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on the first attach, when there is no wrapper yet, or on a reattach to the same
        // activity; a fragment moved to a new activity would keep the old wrapper, so this throws
        // IllegalStateException instead.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
