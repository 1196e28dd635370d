package app.bookshelf;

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

import cn.valtatra.reader.ui.bookshelf.WantToRead;

import d8.a_2;

import e8.f;

import g8.b_2;
import g8.c_2;

/**
 * Uses the same lazy component and inject-once steps as HiltBindingFragment, built on
 * StatusBarInsetFragment instead of BindingFragment.
 */
public abstract class HiltWantToReadFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements b_2 {

    public ContextWrapper contextWrapper;

    public volatile f componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object a() {
        return getComponentManager().a();
    }

    @Override
    public Context getContext() {
        // With no base context and no wrapper yet, this returns null. Once built, the wrapper is
        // returned even if the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f getComponentManager() {
        // The null check is repeated inside the lock so that concurrent first callers create only
        // one manager. The volatile field makes the result visible to all threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f createComponentManager() {
        return new f(
                this);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f.c(super.getContext(), this);
        }
    }

    public void injectOnce() {
        // This is guarded by a plain flag, and both onAttach overloads call it, so injection
        // happens only on the first attach.
        if (!injected) {
            injected = true;
            ((WantToReadInjector) a()).showWantToRead((WantToRead) g8.d.a(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(f.d(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to a new activity would keep the old wrapper. This check
        // fails in that case.
        ContextWrapper wrapper = contextWrapper;
        c_2.c(
                wrapper == null || f.e(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
