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

import app.ui3.BindingFragment;

import d8.a_2;

import e8.f;

import g8.b_2;
import g8.c_2;

/**
 * Fragment base that creates its component lazily and injects once, on whichever onAttach overload
 * runs first.
 */
public abstract class HiltBindingFragment<VB extends ViewBinding> extends BindingFragment<VB> implements b_2 {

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
        // Before attach there is no base context and no wrapper, so this returns null instead of
        // building a wrapper around null.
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
        // Double-checked locking. The field is volatile, so a thread that skips the lock still
        // sees a fully created manager.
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
        // The flag is set before the call, so a reentrant attach during injection does not inject
        // a second time.
        if (!injected) {
            injected = true;
            ((BookSelectionListener) a()).onSelectionChanged((Bookshelves) g8.d.a(this));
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
        // Any wrapper left over from an earlier attach must belong to this same activity. A
        // different activity fails the check with the message below.
        ContextWrapper wrapper = contextWrapper;
        c_2.c(
                wrapper == null || f.e(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
