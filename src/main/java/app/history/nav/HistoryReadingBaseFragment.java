package app.history.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.BindingBottomSheetFragment;

import cn.valtatra.reader.ui.profile.history.dialog.HistoryReadingAction;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Bottom sheet base that creates its component manager and wrapped context lazily, and on first
 * attach passes UnsafeCasts.unsafeCast(this) to the HistoryReadingHost returned by generatedComponent().
 */
public abstract class HistoryReadingBaseFragment<VB extends ViewBinding> extends BindingBottomSheetFragment<VB> implements GeneratedComponentManager {
  // Holds the component manager so that it isn't recreated on each call to generatedComponent().
  public volatile FragmentComponentManager componentManager;

  // Wrapped context returned by getContext(), created lazily by initContext().
  public ContextWrapper componentContext;

  // Lock used to ensure componentManager is instantiated safely.
  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, even if a wrapper is cached.
    if (super.getContext() == null) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Get the manager for the component.
   */
  public final FragmentComponentManager getComponentManager() {
    // The volatile read skips the lock once the manager exists. The second check, under the lock,
    // stops two threads from each creating one.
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
   * Creates a new component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initContext() {
    // The wrapper is built once from the first attached context and then kept.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
    LayoutInflater defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(defaultLayoutInflater, this));
  }

  /**
   * The Hilt Android injector.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before the callback, so the host runs at most once even though both
      // onAttach overloads call inject(). generatedComponent() must return a HistoryReadingHost, or the cast fails
      // during attach.
      injected = true;
      ((HistoryReadingHost) generatedComponent()).onHistoryReading((HistoryReadingAction) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach, or when the cached wrapper resolves through FragmentComponentManager.e to this same
    // activity.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
