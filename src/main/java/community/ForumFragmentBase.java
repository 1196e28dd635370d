/*
 * Base fragment that connects Forum to Hilt dependency injection. On attach it wraps the host
 * context, obtains the component from a FragmentComponentManager created on first request, casts
 * it to ForumInjector and injects the fragment once. The cached wrapper is what getContext
 * returns. Layout inflation receives a newly built wrapper each time, and view models are created
 * through Hilt's factory on top of the default one.
 */
package community;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.ui.community.Forum;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui3.StatusBarInsetFragment;

public abstract class ForumFragmentBase<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager {

    // ContextWrapper for the component manager.
    public ContextWrapper contextWrapper;

    // Cached component manager, initialized by `componentManager()`.
    public volatile FragmentComponentManager componentManager;

    // Lock for `componentManager()`.
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * After the first creation, the volatile read returns without locking; the recheck inside
     * componentLock means racing first callers share one manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    // Provider method to get a new component manager instance.
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    /**
     * Builds the wrapper only the first time it is needed; it depends on super.getContext() being
     * non-null, which holds after attach.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Running the parent attach first makes the host context available to
        // ensureContextWrapper.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * The flag flips before injection, so whichever onAttach overload runs second skips it. The
     * cast restricts this base to Forum; another subclass would throw ClassCastException.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((ForumInjector) generatedComponent()).inject((Forum) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // When a wrapper already exists, its activity must equal the one being attached; otherwise
        // IllegalStateException is thrown.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Not cached: each call wraps the inflater again so inflated views see a fragment-bound
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
