/*
 * Adds Hilt injection to a status-bar-inset fragment that is a PoolHistory. The component comes
 * from a FragmentComponentManager built once under a lock. A ContextWrapper created on first
 * attach replaces the plain context, and PoolHistoryEntryPoint injects the fragment once. Each
 * onAttach form runs super first so super.getContext() exists, then builds the wrapper, then
 * injects. The inflater and the default ViewModel factory are routed through Hilt, so views and
 * view models made here reach the same component.
 */
package discover;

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

import cn.valtatra.reader.ui.profile.discover.PoolHistory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltPoolHistoryFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager {
  /**
   * Created on the first attach and kept for the fragment's lifetime; getContext hands it out
   * while the fragment is attached.
   */
  public ContextWrapper contextWrapper;

  /**
   * The volatile write lets threads that skip the lock see a completely built manager.
   */
  public volatile FragmentComponentManager componentManagerInstance;

  public final Object componentLock = new Object();

  /**
   * Ensures one injection per instance, even when both onAttach overloads fire for a single
   * attach.
   */
  public boolean injected = false;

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
    ensureContextWrapper();
    return contextWrapper;
  }

  // creates the component manager once, guarded by double-checked locking
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
    }
  }

  public void injectOnce() {
    if (!injected) {
      // The flag flips before injecting. The cast needs the subclass to be a PoolHistory and the
      // component a PoolHistoryEntryPoint.
      injected = true;
      ((PoolHistoryEntryPoint) generatedComponent()).injectPoolHistory((PoolHistory) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails unless no wrapper exists yet or FragmentComponentManager.findActivity(wrapper) is this same activity.
    Preconditions.checkState(
            wrapper == null ||
                    FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    // On a repeated attach that passed the check, this keeps the existing wrapper instead of
    // building a new one.
    ensureContextWrapper();
    injectOnce();
  }
}
