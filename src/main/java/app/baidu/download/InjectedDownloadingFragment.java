/*
 * A bottom-sheet base fragment that connects BaiduNetDiskDownloading to Hilt dependency injection.
 * On attach it builds a component-aware context wrapper once, then injects itself through the
 * component, cast to DownloadingInjector. The component manager is created lazily under a lock and
 * reused by later calls. getContext and the layout inflater expose the wrapped context, and the
 * view-model factory is wrapped so that Hilt can supply view models. The injected flag limits
 * injection to once per instance.
 */
package app.baidu.download;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.BindingBottomSheetFragment;

import cn.valtatra.reader.ui.browser.baidu.dialog.BaiduNetDiskDownloading;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectedDownloadingFragment<VB extends ViewBinding> extends BindingBottomSheetFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first null check in componentManager sees a fully published
     * manager written by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Cached on the first attach and reused afterwards; onAttach(Activity) compares the activity
     * it holds against the new one.
     */
    public ContextWrapper componentContext;
    /**
     * Becomes true once injection has run and is never reset.
     */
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
        // Rejects attaching to a different activity, because the cached wrapper would still point
        // at the first one.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // If both onAttach overloads run during one attach, the cached wrapper and the injected
        // flag turn the second pass into a no-op.
        super.onAttach(context);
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
            // Uses super.getContext because this class's own getContext override calls back into
            // this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the framework inflater's context on each call, so that views inflated by this
        // fragment can reach the component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public void inject() {
        if (!injected) {
            // The flag is set before calling into the component, so a repeated attach does not
            // inject a second time.
            injected = true;
            ((DownloadingInjector) generatedComponent()).inject((BaiduNetDiskDownloading) UnsafeCasts.unsafeCast(this));
        }
    }
}
