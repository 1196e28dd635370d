/*
 * Injection base for the book-groups screen, built on StatusBarInsetFragment. On attach the host
 * context is wrapped, the FragmentComponentManager is made on first need, and the fragment is sent
 * once to the component's onGroupsChanged. Every path that needs the component goes through
 * componentManager(), which creates the manager under componentLock. The injected flag and the
 * null check on injectedContext let both onAttach overloads run in one attach without repeating
 * work.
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

import app.ui3.StatusBarInsetFragment;

import cn.valtatra.reader.ui.bookshelf.BookGroups;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseBookGroupsFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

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
    // Wraps the superclass factory. Hilt uses it for view models bound in its component and falls
    // back to the passed default for the rest.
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

  /**
   * Lazy and one-shot: once set, the wrapper keeps the first base context even if later calls see
   * another. onAttach(Activity) guards against that case.
   */
  public final void initContext() {
    if (injectedContext == null) {
      injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BookGroupsCallback) generatedComponent()).onGroupsChanged((BookGroups) UnsafeCasts.unsafeCast(this));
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
    // A null wrapper means a first attach and passes the check. Otherwise findActivity unwraps the
    // wrapper so its activity can be compared by identity with the one being attached.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
