package app.reader.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.BindingFragment;

/**
 * Hilt base for view-binding fragments: creates the fragment component lazily and
 * injects the fragment once it is attached.
 */
public abstract class ViewBindingHiltFragment<VB extends ViewBinding> extends BindingFragment<VB>
        implements g8.b_2 {
    /**
     * Volatile is required for the double-checked locking in getComponentManager to publish a
     * fully built manager.
     */
    public volatile e8.f componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Lets inject() run once although both onAttach overloads call it.
     */
    public boolean injected = false;

    @Override
    public final Object a() {
        return getComponentManager().a();
    }

    @Override
    public Context getContext() {
        // Before attach, with no wrapper yet, return null as the platform does instead of wrapping
        // a null context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public e8.f createComponentManager() {
        return new e8.f(this);
    }

    /**
     * Performs field injection; runs only once thanks to the injected flag.
     */
    public void inject() {
        if (!injected) {
            // Set before injecting, so a failed injection is not retried on a later attach.
            injected = true;
            ((ReaderDialogInjector) a()).injectReaderDialog((PurifyListFragment) g8.d.a(this));
        }
    }

    public final e8.f getComponentManager() {
        // Unlocked read skips locking once created; the second check stops two threads from both
        // creating one.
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
            contextWrapper = e8.f.c(super.getContext(), this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    /**
     * Returns an inflater whose context is wrapped for the fragment's component.
     */
    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(e8.f.d(original, this));
    }

    /**
     * Verifies the fragment is not re-attached to a different activity, then injects.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Captured before ensureContextWrapper(), so the check sees the wrapper from an earlier
        // attach. Null on first attach passes; a different activity fails.
        ContextWrapper iaeCheck = contextWrapper;
        g8.c_2.c(iaeCheck == null || e8.f.e(iaeCheck) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
