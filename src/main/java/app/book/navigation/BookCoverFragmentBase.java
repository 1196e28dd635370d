/*
 * Abstract fragment base giving a status-bar-aware fragment Hilt injection. A
 * FragmentComponentManager, created lazily under a lock, supplies the component; during attach the
 * host context is wrapped once and the fragment, cast to BookCover, is injected through
 * BookCoverInjector.injectBookCover no more than once. getContext, onGetLayoutInflater and the
 * default ViewModel factory route through Hilt so that views and ViewModels created for this
 * fragment use its bindings.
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

import cn.valtatra.reader.ui.book.BookCover;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.StatusBarInsetFragment;

public abstract class BookCoverFragmentBase<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so a manager published by one thread is seen whole by the unlocked check in
     * componentManager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Once true it stays true, which is what keeps injectOnce to a single injection.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Only one manager is ever stored per fragment; override
                    // createComponentManager to change what gets built.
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
            // Cached after the first successful call; the wrapper is not rebuilt if the fragment
            // later attaches to another context.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            // Marking injected before calling the injector keeps a second attach from repeating
            // the injection.
            this.injected = true;
            ((BookCoverInjector) generatedComponent()).injectBookCover((BookCover) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // When hosted by an activity, AndroidX's onAttach(Context) already calls
        // onAttach(Activity), so these two calls usually find their work done.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A fresh context wrapper per inflater lets inflated views reach Hilt bindings scoped to
        // this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper attachedContext = this.contextWrapper;
        // Raises IllegalStateException if a wrapper was cached for a different activity, because
        // reusing it would tie the fragment to the old activity.
        Preconditions.checkState(attachedContext == null || FragmentComponentManager.findActivity(attachedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
