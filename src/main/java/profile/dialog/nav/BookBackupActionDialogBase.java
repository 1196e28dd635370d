/*
 * Base class for a bottom-sheet dialog that ties the fragment to a Hilt generated component. On
 * attach it wraps the host context, then performs injection once by casting the component to
 * BookBackupActionListener and handing it this fragment as a BookBackupAction. The component
 * manager is created lazily under a lock. The wrapped context is cached and also backs getContext
 * and layout inflation, so views and view models see the component.
 */
package profile.dialog.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.BindingBottomSheetFragment;

import cn.valtatra.reader.ui.profile.dialog.BookBackupAction;

public abstract class BookBackupActionDialogBase<VB extends ViewBinding> extends BindingBottomSheetFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    /**
     * Cached wrapper of the attach context, built at most once per instance.
     */
    public ContextWrapper componentContext;

    public BookBackupActionDialogBase() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on first use.
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        } else {
            this.injectContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models obtained from this fragment go through the
        // component's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked check skips locking once the manager exists; the second check, under
        // componentLock, stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook, called at most once by getComponentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void injectContext() {
        if (componentContext == null) {
            // Wraps super.getContext() rather than this.getContext(), which would lead straight
            // back here.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so that views inflated for this fragment get a context tied to the
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Hands this fragment to the generated component for member injection, only once.
    public void injectOnce(){
        if(!injected) {
            // The flag is set before injecting, so a re-entrant attach cannot inject twice.
            injected = true;
            final BookBackupActionListener listener = (BookBackupActionListener) generatedComponent();
            // UnsafeCasts performs an unchecked cast; the fragment is then passed to the listener
            // as a BookBackupAction.
            final BookBackupAction self = (BookBackupAction) UnsafeCasts.unsafeCast(this);
            listener.onBookBackupAction(self);
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Rejects an attach to a different activity: either no wrapper is cached yet, or the
        // cached one must belong to this activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both attach overloads call these two methods; the null check and the injected flag make
        // any repeat call a no-op.
        injectContext();
        injectOnce();
    }
}
