/*
 * Hooks a StatusBarInsetFragment subclass into Hilt field injection, with a
 * FragmentComponentManager created lazily behind a lock. On attach, the host context is wrapped
 * once and cached, and getContext returns that wrapper. The fragment then injects itself by
 * casting the component to ThemeManageInjector and itself to ThemeManageFragment. Hilt's helpers
 * also wrap layout inflation and the default ViewModel factory. Neither the cached wrapper nor the
 * injected flag is ever cleared.
 */
package reader.theme;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ThemeManageHiltBase<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager<Object> {

    /**
     * Volatile pairs with the double-checked lock so that no thread can see a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper componentContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Runs only after attach, in onAttach or in getContext once super.getContext() is
            // non-null, so the wrapper is built around a real host context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // By default, ViewModels come from Hilt's fragment factory, which is given the superclass
        // factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Only the first caller to find null takes the lock; a rechecked null under the lock
        // guarantees one manager per instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Setting the flag first makes injection one-shot: later attaches and retries after a
            // throwing inject are skipped.
            injected = true;
            ((ThemeManageInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // The superclass attach must finish first, or super.getContext() would still be null when
        // the wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Unlike componentContext, this wrapper is made anew on every call, so views inflated here
        // get a context carrying this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Example: a wrapper built while the fragment was attached to activity A makes a later
        // attach to activity B fail this check.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }
}
