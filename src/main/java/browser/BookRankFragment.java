/*
 * Base class for a fragment that Hilt injects as a BookRank. Attaching wraps the host context and
 * then asks the lazily built component to inject the fragment. The wrapper is cached in
 * baseContext, returned by getContext and used to build the layout inflater. The injected flag
 * makes repeated attaches harmless.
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

import cn.valtatra.reader.ui.browser.BookRank;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.StatusBarInsetFragment;

/**
 * Base fragment that lazily creates its component manager and injects itself when attached.
 */
public abstract class BookRankFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager {
    /**
     * Set once by initContext from the first attached context, then reused.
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

        // Passes on the first attach, while baseContext is null, and fails if a later attach comes
        // from a different activity than the cached wrapper.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Wrapping happens first, so getContext already returns the wrapper while injection runs.
        initContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This overload has no activity check; both overloads may run, because initContext and
        // inject only act on their first call.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped for this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        // Builds the wrapper if getContext is called while attached but before onAttach has
        // reached initContext.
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
        // The unlocked check skips locking once the manager exists, and volatile makes the
        // published manager visible to other threads.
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
     * Runs at most once per fragment, inside the lock in componentManager.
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
            // The flag is set before the injector call, so a nested attach cannot inject twice;
            // the cast assumes the runtime object is a BookRank.
            injected = true;
            ((BookRankInjector) generatedComponent()).injectBookRank((BookRank) UnsafeCasts.unsafeCast(this));
        }
    }
}
