/*
 * Gives its subclass a Hilt fragment component and injects it. The component manager is created
 * lazily, once, under a lock, and the fragment context and layout inflater are wrapped so lookups
 * through them reach that component. Whichever onAttach overload runs first wraps the context and
 * injects the fragment as a DataImageBrowser through DataImageBrowserInjector; the injected flag
 * turns any later call into a no-op.
 */
package app.book.navigation;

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

import cn.valtatra.reader.ui.book.DataImageBrowser;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base of {@link DataImageBrowser}: wraps the fragment context for its component and injects it once on attach.
 */
public abstract class HiltImageBrowserFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Volatile so the unlocked null check in componentManager sees a manager fully published by
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so view models are created through Hilt, with the inherited
    // factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked: the lock is taken only while no manager exists, and the second check stops
    // two threads from each creating one.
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

  public ContextWrapper baseContext;

  @Override
  public Context getContext() {
    // Returns null while the fragment has no host context; otherwise returns the wrapped context,
    // built once and then reused.
    if (super.getContext() == null) {
      return null;
    }
    initContext();
    return baseContext;
  }

  public final void initContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A context kept from an earlier attach must belong to this same activity; a different one
    // fails the check with the given message.
    dagger.hilt.internal.Preconditions.checkState(baseContext == null
            || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();

    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((DataImageBrowserInjector) generatedComponent()).injectDataImageBrowser((DataImageBrowser) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    } 
  }
}
