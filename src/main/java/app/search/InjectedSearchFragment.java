/*
 * Base class for the Search screen, built on StatusBarInsetFragment, that connects it to Hilt.
 * Attaching creates the context wrapper once and then injects through the component, cast to
 * SearchInjector. The component manager is built lazily under componentLock. getContext, the
 * layout inflater and the default view-model factory all go through the component, so views and
 * view models created here can receive dependencies. The injected flag limits injection to one run
 * per instance.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.StatusBarInsetFragment;

import cn.valtatra.reader.ui.search.Search;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectedSearchFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the first null check in componentManager, which runs without the lock, cannot
     * see a partly constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Created once from the attached context and held afterwards; the activity check on re-attach
     * compares against it.
     */
    public ContextWrapper componentContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A second attach is allowed only to the same activity, since the cached wrapper keeps the
        // first one.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Safe to run on every attach: the wrapper is built only while it is null, and inject does
        // nothing after its first run.
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked lazy creation of the component manager
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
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
        if (componentContext == null) {
            // Calls super.getContext to avoid the overridden getContext, which would re-enter this
            // method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each inflater request is wrapped again, so the inflated views get a context tied to this
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public void inject() {
        if (!injected) {
            // Marked first so that injection through SearchInjector happens only once, even across
            // repeated attaches.
            injected = true;
            ((SearchInjector) generatedComponent()).inject((Search) UnsafeCasts.unsafeCast(this));
        }
    }
}
