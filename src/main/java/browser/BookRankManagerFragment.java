/*
 * Base class for a fragment that Hilt injects as a BookRankManager. On attach it wraps the host
 * context once and then injects itself through the component returned by a lazily created
 * FragmentComponentManager. The cached wrapper backs getContext and the layout inflater. The
 * injected flag makes repeated attaches harmless.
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

import cn.valtatra.reader.ui.browser.BookRankManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.StatusBarInsetFragment;

/**
 * Base fragment that lazily creates its component manager and injects itself when attached.
 */
public abstract class BookRankManagerFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB>
        implements GeneratedComponentManager {
    /**
     * Filled by initContext on the first attach and kept for the life of the fragment object.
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

        // A first attach always passes because baseContext is still null; a re-attach to a
        // different activity than the wrapper's fails here.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The context is wrapped before injecting, so getContext returns the wrapper during
        // injection.
        initContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Same setup without the activity check; running both overloads is harmless since
        // initContext and inject only act the first time.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the fragment-scoped context wrapper instead of the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        // Covers a getContext call that happens while attached but before onAttach has created the
        // wrapper.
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
        // The first check skips the lock once the manager is set; the second, inside the lock,
        // stops two threads from each creating one.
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
     * componentManager calls this at most once per fragment, under componentLock.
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
            // Marked before injecting so a nested attach cannot inject twice; the cast expects the
            // concrete class to be BookRankManager.
            injected = true;
            ((BookRankManagerInjector) generatedComponent()).injectBookRankManager((BookRankManager) UnsafeCasts.unsafeCast(this));
        }
    }
}
