/*
 * Hilt wiring for a BindingFragment. generatedComponent, injectMembers and the view model factory
 * all share one lazily created FragmentComponentManager. On attach the host context is wrapped
 * once, then members are injected once. The inflater wraps its context the same way, so inflated
 * views see this fragment.
 */
package developer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.BindingFragment;

/**
 * Ties this fragment to its Hilt component. The concrete subclass must be the type
 * DeveloperFeatureInjector.injectFeature takes, or the cast in injectMembers throws
 * ClassCastException.
 */
public abstract class HiltProfileFragment<VB extends androidx.viewbinding.ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager {
  /**
   * Set on first attach and never cleared in this class. onAttach(Activity) uses it to detect a
   * new host.
   */
  public ContextWrapper baseContext;

  public volatile FragmentComponentManager cachedComponentManager;

  /**
   * Lock for creating the manager. Reads after creation skip it.
   */
  public final Object componentLock = new Object();

  public boolean membersInjected = false;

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
    attachContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates Hilt view models, and the default passed in handles the rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      // Example: two threads see null at once. The first one inside the lock creates the manager,
      // and the second finds it set and returns it.
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment = */ this);
  }

  public final void attachContext() {
    if (baseContext == null) {
      // super.getContext() avoids recursion, since this class's getContext calls attachContext.
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void injectMembers() {
    if (!membersInjected) {
      // The flag is set before the call, so a repeat attach skips injection.
      membersInjected = true;
      ((DeveloperFeatureInjector) generatedComponent()).injectFeature(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContext();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater= super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = baseContext;
    // A null baseContext passes, as on a first attach. Otherwise the wrapper's activity must be
    // the one passed in, or IllegalStateException is thrown.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContext();
    injectMembers();
  }
}
