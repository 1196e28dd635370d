/*
 * Gives the WebDAVDownloading bottom-sheet dialog Hilt injection on top of
 * BindingBottomSheetFragment. Attaching wraps the host context through FragmentComponentManager,
 * builds the component manager on first use and injects the dialog once through
 * WebDAVDownloadingComponent. getContext, onGetLayoutInflater and the default ViewModel factory
 * route through the same Hilt helpers, so the sheet's views and ViewModels see this fragment's
 * wrapper.
 */
package webdav.downloading;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.ui.browser.webdav.dialog.WebDAVDownloading;

import app.ui3.BindingBottomSheetFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltViewBindingFragment<VB extends ViewBinding> extends BindingBottomSheetFragment<VB>
        implements GeneratedComponentManager<Object> {
    /**
     * Created from the base context the first time it is needed and kept; it is not cleared on
     * detach.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so that getComponentManager's first, unlocked read sees a completely constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        // HiltViewBindingFragment.this is the same object as this; it is called only once, under
        // the lock in getComponentManager.
        return new FragmentComponentManager(HiltViewBindingFragment.this);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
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
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Repeating the check inside the lock ensures that only one manager is created when
            // threads race.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is raised before injecting; both onAttach overloads reach here, so the
            // dialog is injected once.
            injected = true;
            ((WebDAVDownloadingComponent) this.generatedComponent()).injectWebDAVDownloading(UnsafeCasts.<WebDAVDownloading>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the parent inflater's context with this fragment, so the sheet's inflated views
        // get a fragment-tied context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A cached wrapper must belong to this activity; since it is never reset, attaching to
        // another activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
