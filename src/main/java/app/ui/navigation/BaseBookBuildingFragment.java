/*
 * Base class for a bottom-sheet fragment that joins Hilt dependency injection. Either onAttach
 * overload wraps the host context once and then injects once. It does this by casting the
 * generated component to BookBuildingInjector and this fragment to BookBuilding. The component
 * manager is created lazily under a lock and backs generatedComponent. getContext and
 * onGetLayoutInflater hand out wrapped contexts instead of the raw host one.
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
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.BindingBottomSheetFragment;

import cn.valtatra.reader.ui.book.dialog.BookBuilding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseBookBuildingFragment<VB extends ViewBinding> extends BindingBottomSheetFragment<VB> implements GeneratedComponentManager {
    /**
     * Built from the first non-null host context and reused afterwards. onAttach(Activity)
     * compares it against the activity it is given.
     */
    public ContextWrapper contextWrapper;
    /**
     * Flag that makes injectOnce inject at most once per instance, even when both onAttach
     * overloads run.
     */
    public boolean injected;
    /**
     * volatile so the unlocked first check in getComponentManager sees a fully built manager
     * written by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public BaseBookBuildingFragment() {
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
        // Hilt wraps the superclass ViewModel factory, so ViewModels created for this fragment can
        // receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The second null check under the lock stops two racing threads from each
                    // building a manager, so createComponentManager runs only once.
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
            // This uses super.getContext() rather than this.getContext(). The override would call
            // back into this method before the field is set.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set before injection runs, so a re-entrant call during inject returns at
            // once.
            injected = true;
            ((BookBuildingInjector) generatedComponent()).inject(((BookBuilding) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @SuppressWarnings("RestrictTo")
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater comes from a wrapped context, so views this fragment inflates see the same
        // wrapper that getContext returns.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper cached by an earlier attach must come from this same activity. A fragment
        // re-attached to a different activity fails here with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
