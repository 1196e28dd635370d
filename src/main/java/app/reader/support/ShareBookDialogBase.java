package app.reader.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.ui.reader.dialog.ShareBookDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.base.BaseBottomSheetDialogFragment;

/**
 * Supplies Hilt injection for ShareBookDialog. The runtime instance must be that dialog, or the
 * cast in injectDialog throws.
 */
public abstract class ShareBookDialogBase<T extends ViewBinding>
    extends BaseBottomSheetDialogFragment<T> implements GeneratedComponentManager<Object> {
  /** The component lock. */
  public final Object componentLock = new Object();

  /** The component manager. */
  public volatile FragmentComponentManager componentManager;

  /** The component context. */
  public ContextWrapper componentContext;

  /** Whether the dialog has been injected. */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Gets the context.
   *
   * @return the context
   */
  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, even if a wrapper is cached.
    if (super.getContext() == null) {
      return null;
    } else {
      initContext();
      return componentContext;
    }
  }

  /**
   * Gets the default view model provider factory.
   *
   * @return the default view model provider factory
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles its own view models and falls back to the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Called when onGetLayoutInflater.
   *
   * @param savedInstanceState the saved instance state
   * @return the layout inflater
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views from this inflater see the fragment wrapper as their context, so they can reach this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * componentManager.
   *
   * @return the fragment component manager
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field, so the manager is created once and published
    // fully built.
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
   * Creates the component manager.
   *
   * @return the fragment component manager
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * inits the context.
   */
  public final void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * inject.
   */
  public void injectDialog() {
    if (!injected) {
      // Set before injecting, so the second attach overload does nothing. An injection that throws
      // is not retried.
      injected = true;
      // The component must implement ShareBookDialogInjector, whose single method is inject.
      ShareBookDialogInjector injector = (ShareBookDialogInjector) generatedComponent();
      injector.inject((ShareBookDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Called when onAttach.
   *
   * @param context the context
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    // The superclass attaches first, so the wrapper wraps a non-null host.
    super.onAttach(context);
    initContext();
    injectDialog();
  }

  /**
   * Called when onAttach.
   *
   * @param activity the activity
   */
  @Override
  @CallSuper
  @MainThread
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A stored wrapper tied to another activity means the fragment was retained, and this check
    // rejects it.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectDialog();
  }
}
