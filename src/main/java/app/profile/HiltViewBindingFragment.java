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

import cn.valtatra.reader.ui.profile.Exp;

import d8.a_2;

import e8.f;

import g8.b_2;
import g8.c_2;

import g8.d;

import app.ui3.StatusBarInsetFragment;

/**
 * Base fragment that routes its context, layout inflater and default ViewModel factory through
 * wrapped versions, and injects itself once on first attach.
 */
public abstract class HiltViewBindingFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements b_2 {
    public ContextWrapper contextWrapper;

    public volatile f componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public f createComponentManager() {
        return new f(this);
    }

    @Override
    public final Object a() {
        return getComponentManager().a();
    }

    // Lazily creates the component manager with double-checked locking.
    public final f getComponentManager() {
        // The field is volatile so the unlocked first read never sees a half-built manager; the
        // second check under the lock stops two threads both creating one.
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null)
            this.contextWrapper = f.c(super.getContext(), this);
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so the two onAttach overloads, which both call
            // this, inject only once.
            this.injected = true;
            ((ExpListener)a()).onExp((Exp) d.a(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach has no wrapper yet and always passes; a later attach must come from the
        // same activity the wrapper was built around.
        boolean bool = (contextWrapper == null || f.e(contextWrapper) == activity) ? true : false;
        c_2.c(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // While detached and never wrapped this returns null rather than wrapping a null context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(f.d(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
