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

import cn.valtatra.reader.ui.settings.SafeSettings;

import d8.a_2;

import e8.f;

import g8.b_2;
import g8.c_2;

/**
 * Injection runs once per instance, from whichever onAttach overload comes first. Later attaches
 * must use the same activity.
 */
public abstract class SafeSettingsBaseFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements b_2 {

    // Host context wrapped by the component manager, created lazily.
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public Context getContext() {
        // Returns null only before any wrapper exists. Once cached, the wrapper is still returned
        // after super.getContext() becomes null.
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

    // Created lazily under componentLock.
    public volatile f componentManager;
    public final Object componentLock = new Object();

    /**
     * Creates the component manager for this Fragment.
     */
    public f createComponentManager() {
        return new f(this);
    }

    /**
     * Double-checked locking. The volatile field keeps threads from seeing a half-built manager,
     * and createComponentManager() runs at most once.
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

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f.c(super.getContext(), this);
        }
    }

    // Injects this fragment through the generated component on the first attach only.
    public void injectOnce() {
        if (!injected) {
            // The flag is set before the listener call, so an injection that throws is not
            // retried.
            injected = true;
            // Throws ClassCastException if a() returns an object that does not implement
            // SafeSettingsListener.
            SafeSettingsListener listener = ((SafeSettingsListener) a());
            listener.injectSafeSettings(g8.d.a(this));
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
        return LayoutInflater.from(
                f.d(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity.
        final ContextWrapper wrappedContext = contextWrapper;
        // This runs before ensureContextWrapper() because a cached wrapper is never rebuilt. It
        // compares a wrapper from an earlier attach with the new activity.
        c_2.c(wrappedContext == null ||
                        f.e(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        injectOnce();
    }

}
