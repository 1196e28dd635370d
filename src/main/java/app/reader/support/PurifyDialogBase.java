/*
 * Wires the purify-creation dialog base into Dagger Hilt. The first attach wraps the host context
 * and injects the concrete CreatePurifyDialog through CreatePurifyDialogInjector. The component
 * manager behind that injection is created lazily and shared by every later lookup. getContext,
 * the inflater and the view model factory all use this fragment's component.
 */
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

import cn.valtatra.reader.ui.reader.dialog.CreatePurifyDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.base.BaseBottomSheetDialogFragment;

public abstract class PurifyDialogBase<T extends ViewBinding>
    extends BaseBottomSheetDialogFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Guards only the first creation of componentManager; later reads go through the volatile field
   * without locking.
   */
  public final Object componentLock = new Object();

  public volatile FragmentComponentManager componentManager;

  /**
   * Null until the first attach or the first attached getContext call; this class never clears it
   * afterwards.
   */
  public ContextWrapper componentContext;

  /**
   * Set to true by the first injectDialog call; this class does not reset it.
   */
  public boolean injected = false;

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the fragment and the default factory to DefaultViewModelFactories, whose result
    // replaces the default factory for this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context, so views inflated from it see a context tied to this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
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

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectDialog();
  }

  @Override
  @CallSuper
  @MainThread
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails if a wrapper left by an earlier attach belongs to a different activity than the one
    // now given.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectDialog();
  }

  public void injectDialog() {
    if (!injected) {
      // Set before the cast and injection, so any later call does nothing, even if this one
      // throws.
      injected = true;
      CreatePurifyDialogInjector injector = (CreatePurifyDialogInjector) generatedComponent();
      injector.injectCreatePurifyDialog((CreatePurifyDialog) UnsafeCasts.unsafeCast(this));
    }
  }
}
