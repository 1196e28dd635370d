package app.reader.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.ui.reader.dialog.ThemeActionDialog;

import d8.a_2;

import g8.b_2;
import g8.c_2;

import ui.base.BaseBottomSheetDialogFragment;

/**
 * Base for bottom-sheet dialogs whose members are filled in on attach. The component manager and
 * the context wrapper are each created once and kept for the fragment's lifetime.
 */
public abstract class BaseHiltFragment<T extends ViewBinding> extends BaseBottomSheetDialogFragment<T> implements b_2 {
    public volatile e8.f componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public final Object a() {
        return getComponentManager().a();
    }

    @Override
    public Context getContext() {
        // Before attach, with no wrapper yet, this returns null instead of building a wrapper
        // around a null context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(e8.f.d(inflater, this));
    }

    public final e8.f getComponentManager() {
        // Double-checked locking. The field is volatile so other threads see a fully built
        // instance, and the lock keeps createComponentManager to a single run.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public e8.f createComponentManager() {
        return new e8.f(this);
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = e8.f.c(super.getContext(), this);
        }
    }

    public void inject() {
        // Both onAttach overloads reach inject, so this flag limits injection to one call per
        // instance.
        if (!injected) {
            // Make sure the fragment doesn't allow inject call to happen again.
            injected = true;
            ((ThemeActionDialogInjector) a()).injectThemeActionDialog((ThemeActionDialog) g8.d.a(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A wrapper built for one activity must not be reused with another, so reattaching to a
        // different activity fails here.
        c_2.c(contextWrapper == null || e8.f.e(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
