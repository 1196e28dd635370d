/*
 * Adds Hilt field injection to a StatusBarInsetFragment whose view binding type is VB. On attach,
 * the host context is wrapped once in a component-aware ContextWrapper. The fragment component is
 * then asked, on the first attach only, to inject this instance as a BannerModifier through
 * BannerModifierListener. The component manager is created lazily under a lock. getContext, the
 * layout inflater and the default ViewModel factory each pass this fragment to Hilt helpers so
 * they resolve against its component.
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

import cn.valtatra.reader.ui.profile.BannerModifier;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.StatusBarInsetFragment;

public abstract class InjectedBannerFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager {
    /**
     * Never reset, so a fragment that is attached again is not injected again.
     */
    public boolean injected;
    public final Object componentLock;
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;

    public InjectedBannerFragment() {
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
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer test skips the lock once the manager is set, and the inner
     * test stops two threads from both creating one.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void ensureContext() {
        // Wraps the context only once; later calls reuse the first wrapper, which
        // onAttach(Activity) checks against the new activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the call, so a reentrant attach cannot inject twice.
            this.injected = true;
            ((BannerModifierListener) this.generatedComponent()).onBannerModifier((BannerModifier) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Super runs first so that super.getContext() is non-null when ensureContext wraps it.
        super.onAttach(context);
        this.ensureContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.contextWrapper;
        // Rejects attaching the same instance to an activity other than the one the cached wrapper
        // belongs to.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }


    
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
