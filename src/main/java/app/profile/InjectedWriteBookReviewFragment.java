/*
 * Base BindingFragment with binding type VB that gives WriteBookReview Hilt injection. Attach runs
 * the superclass step and wraps the host context once in a ContextWrapper. On the first attach
 * only, it calls WriteBookReviewListener.onWriteBookReview on the fragment component with this
 * instance. The FragmentComponentManager is created on first use under componentLock. getContext,
 * the layout inflater and the ViewModel factory go through Hilt helpers that are given this
 * fragment.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.BindingFragment;

import cn.valtatra.reader.ui.profile.WriteBookReview;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectedWriteBookReviewFragment<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager {
    public boolean injected;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Volatile so a manager published inside the lock is seen by the lock-free check.
     */
    public volatile FragmentComponentManager componentManager;

    public InjectedWriteBookReviewFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Fast check without the lock; it is repeated inside the lock so that concurrent first
        // calls still create just one manager.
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

    /**
     * Private here, so only getContext and the onAttach overloads create the wrapper, and only on
     * their first call.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Set before injecting so the component call cannot run twice for this instance.
            injected = true;
            ((WriteBookReviewListener) generatedComponent()).onWriteBookReview(((WriteBookReview) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The superclass attach must come first, because ensureContext wraps super.getContext().
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around the inflater's context rather than reusing contextWrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects reattachment to a different activity once a wrapper has been cached.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
