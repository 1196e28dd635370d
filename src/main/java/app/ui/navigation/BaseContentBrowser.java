/*
 * Base class for a bottom-sheet fragment that takes part in Hilt injection. On attach it caches a
 * wrapped context and injects exactly once. It injects by casting its generated component to
 * ContentBrowserInjector and itself to ContentBrowser. The component manager behind
 * generatedComponent is built lazily under componentLock. Context and inflater lookups return
 * wrapped contexts, so the fragment's views and dependencies share one wrapper.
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

import cn.valtatra.reader.ui.book.dialog.ContentBrowser;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseContentBrowser<VB extends ViewBinding> extends BindingBottomSheetFragment<VB> implements GeneratedComponentManager {
    /**
     * Created once from the first non-null host context and reused by getContext and the onAttach
     * check.
     */
    public ContextWrapper contextWrapper;
    /**
     * Ensures a single injection even though both onAttach overloads call injectOnce.
     */
    public boolean injected;
    /**
     * volatile makes the lock-free first check in getComponentManager observe a completely built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public BaseContentBrowser() {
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
        // Hilt's factory wraps the default one, so ViewModels for this fragment can take injected
        // arguments.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The inner null check prevents a second manager when two threads pass the
                    // outer check together.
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
            // This calls super.getContext() because the overridden getContext calls this method
            // and would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set before inject runs, so any re-entrant injectOnce returns
            // immediately.
            injected = true;
            ((ContentBrowserInjector) generatedComponent()).inject(((ContentBrowser) UnsafeCasts.unsafeCast(this)));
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
        // Wrapping the inflater's context makes views inflated here resolve the same injected
        // context as getContext.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A cached wrapper from an earlier attach must belong to this activity, or
        // IllegalStateException is thrown. Moving the fragment to a new activity is rejected.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
