/*
 * Base class for a binding fragment that Hilt injects through RankFragmentInjector as a
 * BookRankDetail. Attaching wraps the host context once, keeps the wrapper in baseContext, and
 * injects the fragment through a lazily created FragmentComponentManager. getContext and the
 * layout inflater return or use the cached wrapper.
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
public abstract class ReaderFragment2<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager {
    /**
     * Filled on the first attach by initContext and not replaced afterwards.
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

        // Passes while baseContext is still null; fails when a later attach names a different
        // activity than the wrapper's.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The context is wrapped first so injection can already see it through getContext.
        initContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Same steps without the activity check; repeating them is harmless because initContext
        // and inject act only the first time.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Gives inflated views the fragment-scoped wrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        // Builds the wrapper on demand if getContext is called while attached before initContext
        // has run.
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
        // The unlocked read skips locking once the manager exists; volatile makes it visible
        // across threads.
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
     * Called at most once per fragment, inside the lock.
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
        if (!injected) {
            // Marked before injecting so a nested attach cannot inject twice; the cast expects a
            // BookRankDetail.
            injected = true;
            ((RankFragmentInjector) generatedComponent()).injectRank((BookRankDetail) UnsafeCasts.unsafeCast(this));
        }
    }
}
