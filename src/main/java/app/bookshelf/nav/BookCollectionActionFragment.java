/*
 * Base for dialog fragments wired into Hilt's fragment component. On attach, ensureContext caches
 * a wrapped context and injectIfNeeded fetches the component from the lazily built
 * FragmentComponentManager. It then hands this fragment, as a BookCollectionAction, to that
 * component as a BookCollectionActionCallback. getContext and onGetLayoutInflater return wrapped
 * contexts rather than the raw host context.
 */
package app.bookshelf.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.BindingDialogFragment;

import cn.valtatra.reader.ui.bookshelf.dialog.BookCollectionAction;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BookCollectionActionFragment<VB extends ViewBinding> extends BindingDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * Created once by ensureContext; onAttach(Activity) compares its activity with the newly
     * attached one.
     */
    public ContextWrapper contextWrapper;
    /**
     * Marked volatile so that the unlocked first check in componentManager sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectIfNeeded; this flag keeps injection to the first call.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, even if a wrapper is cached.
        if (super.getContext() == null) {
            return null;
        } else {
            this.ensureContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory through Hilt's DefaultViewModelFactories instead
        // of returning it directly.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Lazily created once, double-checked under the lock
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Overridable hook; componentManager calls it under the lock, at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            // Uses super.getContext() because the overridden getContext calls back into
            // ensureContext and would recurse.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // Set before the callback so that re-entering during injection cannot run it twice.
            this.injected = true;
            BookCollectionActionCallback callback = (BookCollectionActionCallback)this.generatedComponent();
            BookCollectionActionFragment fragment = this;
            // The BookCollectionAction cast is a checked cast, so a subclass of another type fails
            // here with ClassCastException.
            BookCollectionAction action = (BookCollectionAction)UnsafeCasts.unsafeCast(fragment);
            callback.onBookCollectionActionSelected(action);
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so that views this fragment inflates use a context wrapped for this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must
        // match, or checkState throws IllegalStateException.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }

        String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        Preconditions.checkState(sameActivity, message);
        this.ensureContext();
        this.injectIfNeeded();
    }
}
