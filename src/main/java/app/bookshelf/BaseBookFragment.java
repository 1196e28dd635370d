/*
 * Hilt-style injection base for binding fragments. On attach it wraps the host context, builds a
 * FragmentComponentManager when first needed, and hands the fragment to the generated component's
 * injectInto at most once. getContext, the layout inflater and the default view-model factory all
 * go through that component, so inflated views and view models can reach it. initContext must run
 * before inject and before anyone reads the wrapped context; both onAttach overloads and
 * getContext make sure of this themselves.
 */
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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * On attach, the fragment passes itself as a bookshelf.Bookshelf to the generated component's
 * injectInto.
 */
public abstract class BaseBookFragment<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager {
  /**
   * Created lazily by componentManager(). It is volatile so the double-checked read outside the
   * lock sees a fully built instance.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injection call, so repeated attaches do not inject twice. That includes the
   * Activity and Context overloads running during one attach.
   */
  public boolean injected = false;

  /**
   * Built once from the first non-null base context and then reused. The onAttach(Activity) check
   * relies on it to detect a different host.
   */
  public ContextWrapper injectedContext;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, even if a wrapper is cached.
    if (super.getContext() == null) {
      return null;
    }
    initContext();
    return injectedContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initContext() {
    if (injectedContext == null) {
      injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BookshelfInjector) generatedComponent()).injectInto((bookshelf.Bookshelf) UnsafeCasts.unsafeCast(this));
    }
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
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = injectedContext;
    // Throws IllegalStateException when a wrapper already exists for an activity other than the
    // one now attaching, such as a retained fragment moved to a new activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
