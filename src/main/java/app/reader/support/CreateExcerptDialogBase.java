/*
 * Gives the excerpt-creation dialog base class its Dagger Hilt injection through a
 * FragmentComponentManager. On attach it wraps the host context once, builds the component manager
 * lazily under a lock, and injects the concrete CreateExcerptDialog at most once. getContext
 * returns that same wrapper while attached. The layout inflater and the view model factory also
 * route through this fragment's component.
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

import cn.valtatra.reader.ui.reader.dialog.CreateExcerptDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.BindingDialogFragment;

public abstract class CreateExcerptDialogBase<VB extends ViewBinding>
    extends BindingDialogFragment<VB> implements GeneratedComponentManager<Object> {
  /** 用于禁止并发操作 */
  public final Object componentLock = new Object();

  /** 用于代理以获取组件 */
  public volatile FragmentComponentManager componentManager;

  /** 用于注入上下文环境 */
  public ContextWrapper componentContext;

  /** 用于确保组件只被注入一次 */
  public boolean injected = false;

  /**
   * Builds the wrapper only on the first call and keeps it. super.getContext() must already be
   * set, which holds after super.onAttach or right after getContext has checked it.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the volatile field lets later callers skip the lock, and the second
   * null test inside the lock stops two racing threads from both creating a manager.
   */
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

  public void injectDialog() {
    if (!injected) {
      // The flag is set before injecting, so a second attach or the other onAttach overload skips
      // this block, and a failed injection is not retried.
      injected = true;
      CreateExcerptDialogInjector injector = (CreateExcerptDialogInjector) generatedComponent();
      // The instance must really be a CreateExcerptDialog, or this cast fails at run time.
      injector.injectCreateExcerptDialog((CreateExcerptDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Must come first, because initContext wraps super.getContext(), which this call sets.
    super.onAttach(context);
    initContext();
    injectDialog();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Copied before initContext runs, so the check compares the previous activity with the new
    // one. A first attach has no wrapper yet and passes.
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectDialog();
  }
}
