/*
 * Abstract fragment base that provides Hilt injection for a status-bar-aware fragment. A lazily
 * built FragmentComponentManager supplies the component; attaching wraps the host context and then
 * injects the fragment, cast to BookResources, through BookResourcesInjector.injectBookResources,
 * only once. The context, layout inflater and default ViewModel factory all pass through Hilt so
 * views and ViewModels created here can use the fragment's bindings.
 */
package app.book.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.ui.book.BookResources;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.StatusBarInsetFragment;

public abstract class BookResourcesFragmentBase<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the check outside the lock in componentManager sees a completely built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Prevents a second injection; set to true once and left so.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's so ViewModels with injected constructors can be
        // created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Created inside the lock only if still null, so concurrent callers end up
                    // sharing one manager.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // The first host context seen is wrapped and cached; subsequent calls reuse it.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag goes up before the injector runs, so another attach during or after
            // injection is ignored.
            this.injected = true;
            ((BookResourcesInjector) generatedComponent()).injectBookResources((BookResources) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // For activity hosts AndroidX's onAttach(Context) has already called onAttach(Activity),
        // so these two calls normally do nothing new.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each inflater gets its own new wrapper so inflated views resolve bindings through this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper attachedContext = this.contextWrapper;
        // IllegalStateException if the cached wrapper belongs to another activity, since the
        // fragment would otherwise keep using the old one.
        Preconditions.checkState(attachedContext == null || FragmentComponentManager.findActivity(attachedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
