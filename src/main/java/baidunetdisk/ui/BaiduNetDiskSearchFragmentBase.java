/*
 * Gives a status-bar-inset fragment Hilt injection. On attach, it wraps and caches its host
 * context and then injects itself once through BaiduNetDiskSearchInjector as a BaiduNetDiskSearch.
 * The component manager behind generatedComponent is created on first use with double-checked
 * locking. getContext returns the cached wrapper only while the fragment is attached. Inflaters
 * and view model factories go through Hilt so that both see the fragment's component, and a
 * subclass that is not a BaiduNetDiskSearch fails the cast with ClassCastException.
 */
package baidunetdisk.ui;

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

import cn.valtatra.reader.ui.browser.baidu.BaiduNetDiskSearch;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaiduNetDiskSearchFragmentBase<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager {
    /**
     * Created by ensureContext and kept afterwards; onAttach(Activity) uses it to detect a change
     * of host.
     */
    public ContextWrapper baseContext;
    /**
     * volatile so that a manager stored under the lock is fully visible to the unlocked fast-path
     * read.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops the second onAttach overload, or a later attach, from injecting again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        ensureContext();
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply this fragment's view models, deferring to
        // the superclass factory otherwise.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // test prevents creating two.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureContext() {
        // Built only once; its callers make sure super.getContext() is already non-null.
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag goes up before the call, so an injection that throws is not attempted
            // again.
            this.injected = true;
            ((BaiduNetDiskSearchInjector) generatedComponent()).injectBaiduNetDiskSearch((BaiduNetDiskSearch) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        // The superclass attach comes first, which gives ensureContext a host context to wrap.
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each inflater request gets its own new wrapper around the superclass inflater's context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // Allows a first attach or a repeat attach to the same activity; a different activity
        // makes checkState throw IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }
}
