package community;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import d8.a_2;

import e8.f;

import g8.b_2;

import app.ui3.BindingFragment;

/**
 * Both onAttach overloads end in injectOnce, so injection happens on the first attach only.
 */
public abstract class UserRankDetailFragmentBase<VB extends ViewBinding> extends BindingFragment<VB> implements b_2 {

    // ContextWrapper for the component manager.
    public ContextWrapper contextWrapper;

    // Cached component manager, initialized by `componentManager()`.
    public volatile f componentManager;

    // Lock for `componentManager()`.
    public final Object componentLock = new Object();

    @Override
    public final Object a() {
        return componentManager().a();
    }

    /**
     * Double-checked locking: the volatile field makes the unlocked read safe, and the lock lets
     * only one caller create the manager.
     */
    public final f componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    // Provider method to get a new component manager instance.
    public f createComponentManager() {
        return new f(this);
    }

    @Override
    public Context getContext() {
        // Null only before any context exists. Once built, the wrapper is returned even after the
        // superclass context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f.c(super.getContext(), this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    public void injectOnce() {
        // Set before inject runs, so a second attach skips it. If inject throws, injection is
        // never retried.
        if (!injected) {
            injected = true;
            ((UserRankDetailInjector) a()).inject((UserRankDetail) g8.d.a(this));
        }
    }

    public boolean injected = false;

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper fills it; null means first attach, which always passes
        // the check.
        ContextWrapper wrappedContext = contextWrapper;
        g8.c_2.c(wrappedContext == null || f.e(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(f.d(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
