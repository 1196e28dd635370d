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

import cn.valtatra.reader.ui.reader.dialog.ReaderPaddingSettingsDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.base.ViewBindingDialogFragment;

/**
 * Supplies Hilt injection for ReaderPaddingSettingsDialog. The runtime instance must be that
 * dialog, or the cast in injectDialog throws.
 */
public abstract class ReaderPaddingSettingsDialogBase<T extends ViewBinding>
    extends ViewBindingDialogFragment<T> implements GeneratedComponentManager<Object> {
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
    // Hilt's factory creates the view models it knows. The superclass factory is the fallback for
    // others.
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
    // Inflated views receive the fragment wrapper as their context, so they can reach this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * componentManager.
   *
   * @return the fragment component manager
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field makes the manager visible once built, and
    // creation happens only once.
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
   * inject dialog.
   */
  public void injectDialog() {
    if (!injected) {
      // Set before the injection call, so the second attach callback is a no-op. Injection that
      // throws is not retried.
      injected = true;
      // The component must implement ReaderPaddingSettingsDialogInjector, or this cast throws.
      ReaderPaddingSettingsDialogInjector injector =
          (ReaderPaddingSettingsDialogInjector) generatedComponent();
      injector.injectReaderPaddingSettingsDialog(
          (ReaderPaddingSettingsDialog) UnsafeCasts.unsafeCast(this));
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
    // Super first, so super.getContext() is the host when the wrapper is built.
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
    // Fails when an earlier wrapper points at a different activity, meaning the fragment was
    // reattached elsewhere.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectDialog();
  }
}
