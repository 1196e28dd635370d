package app.history;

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

/**
 * Base for HistoryReadingFragment, injected through DirectedFragmentInjector. injectFragment casts
 * g8.d.a(this) to that type.
 */
public abstract class HiltHistoryReadingBase<VB extends ViewBinding> extends BindingFragment<VB> implements g8.b_2 {
  public volatile e8.f componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  public boolean injected = false;

  @Override
  public final Object a() {
    return getComponentManager().a();
  }

  @Override
  public Context getContext() {
    // Null only until a host context or a cached wrapper exists. After that, the cached wrapper is
    // returned.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return d8.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager that creates or retrieves the generated component used for injecting the
   * Fragment, creating it on first use. To customize the component used for injection, override
   * {@link #createComponentManager()} instead.
   */
  public final e8.f getComponentManager() {
    // The volatile field allows the lock-free read. The recheck under componentLock keeps creation
    // to one call.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates and returns the component manager for this object. The component used to inject the Fragment
   * can be customized by overriding this method.
   */
  public e8.f createComponentManager() {
    return new e8.f(this);
  }

  public final void initializeContext() {
    // Wraps the first host context and keeps it. Nothing here ever clears it.
    if (componentContext == null) {
      componentContext = e8.f.c(super.getContext(), this);
    }
  }

  /** Injects the Fragment through the generated component, only once. */
  public void injectFragment() {
    if (!injected) {
      // The flag is set first, so the two onAttach overloads together inject once. A failed inject
      // is not attempted again.
      injected = true;
      ((DirectedFragmentInjector) a()).inject((HistoryReadingFragment) g8.d.a(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(e8.f.d(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach, or when the cached wrapper maps to this same activity.
    g8.c_2.c(
            componentContext == null
                    || e8.f.e(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectFragment();
  }
}
