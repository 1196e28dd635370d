/*
 * Abstract StatusBarInsetFragment base that gets an AppThemeSettings screen injected by Hilt. On
 * attach, it first creates and caches a context wrapper around the host context, then casts the
 * component from componentManager() to AppThemeSettingsListener and injects itself a single time.
 * The wrapper, the injected flag and the manager live for the whole instance, and a repeat attach
 * is only accepted from the activity the wrapper was built for.
 */
package settings;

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

import cn.valtatra.reader.ui.settings.AppThemeSettings;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AppThemeSettingsBaseFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager {

    // Host context wrapped by the component manager, created lazily.
    public ContextWrapper contextWrapper;
    /**
     * Flipped to true before injecting, so both attach overloads together still inject once, and a
     * failed injection is not retried.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily builds the component manager on first use, then asks it for the component.
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory handles the view models it knows and falls back to the default
        // factory for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Created lazily under componentLock.
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Creates the component manager for this Fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // The second null check, inside componentLock, means concurrent first callers share one
        // manager; the volatile field lets later callers skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Stays null until a host context exists, then is fixed for this instance; later
            // attaches reuse it.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    // Injects this fragment through the generated component on the first attach only.
    public void injectOnce() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if generatedComponent() returns an object that does not implement
            // AppThemeSettingsListener.
            AppThemeSettingsListener listener = ((AppThemeSettingsListener) generatedComponent());
            // unsafeCast hands this fragment over as AppThemeSettings, which the concrete subclass
            // has to be.
            listener.injectAppThemeSettings(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A new wrapper is built on every call; nothing here is cached.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity.
        final ContextWrapper wrappedContext = contextWrapper;
        // For example, with a wrapper made under activity A, an attach to activity B fails this
        // check with an IllegalStateException carrying the message below.
        Preconditions.checkState(wrappedContext == null ||
                        FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        injectOnce();
    }

}
