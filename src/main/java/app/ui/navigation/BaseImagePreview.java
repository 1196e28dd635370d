/*
 * Base class for a dialog fragment that is set up through Hilt. Attaching creates a wrapped host
 * context once and then calls onPreview on the generated component, cast to ImagePreviewListener,
 * with this object cast to ImagePreview, at most once. generatedComponent uses a component manager
 * built lazily with double-checked locking. getContext and onGetLayoutInflater return wrapped
 * contexts.
 */
package app.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.BindingDialogFragment;

import cn.valtatra.reader.ui.book.dialog.ImagePreview;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseImagePreview<VB extends ViewBinding> extends BindingDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * Lazily built from the first non-null host context and not replaced later.
     */
    public ContextWrapper contextWrapper;
    /**
     * Makes injectOnce call onPreview no more than once per instance, whichever onAttach overload
     * runs.
     */
    public boolean injected;
    /**
     * volatile so the unsynchronized read in getComponentManager never sees a partly constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public BaseImagePreview() {
        super();
        componentLock = new Object();
        injected = false;
    }

    public final Object componentLock;

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped by Hilt, so ViewModels for this dialog may take
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Checked again inside the lock, so racing callers share a single manager.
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
        if (contextWrapper == null) {
            // This goes to the superclass for the raw context. The overridden getContext would
            // loop back here.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set first, so re-entry from within onPreview does not trigger a second
            // call.
            injected = true;
            ((ImagePreviewListener) generatedComponent()).onPreview(((ImagePreview) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @SuppressWarnings("RestrictTo")
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on a wrapped context, so views inflated here see the same
        // wrapper that getContext returns.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper must point at this activity; otherwise IllegalStateException is
        // thrown and attaching to a different activity is refused.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
