/*
 * Gives the search dialog base class its Dagger Hilt injection. The first attach wraps the host
 * context, builds the FragmentComponentManager lazily under a lock, and injects the concrete
 * ReaderSearchDialog through ReaderSearchDialogInjector once. getContext, the layout inflater and
 * the view model factory all go through that component. This lets the dialog's views and view
 * models draw on the same bindings.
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

import cn.valtatra.reader.ui.reader.dialog.ReaderSearchDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.BindingDialogFragment;

public abstract class ReaderSearchDialogBase<VB extends ViewBinding>
    extends BindingDialogFragment<VB> implements GeneratedComponentManager<Object> {
  /** 用于禁止并发调整 */
  public final Object componentLock = new Object();

  /** 用于代理获取组件 */
  public volatile FragmentComponentManager componentManager;

  /** 用于注入上下文环境 */
  public ContextWrapper componentContext;

  /** 用于确保组件只被注入一次 */
  public boolean injected = false;

  /**
   * Wraps super.getContext() on the first call and reuses that wrapper afterwards. It must run
   * only while the fragment is attached, so that the base context exists.
   */
  public final void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Must stay first, because initContext reads super.getContext(), which this call sets.
    super.onAttach(context);
    initContext();
    injectDialog();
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
      // Builds the wrapper on the first attached call, so callers get the wrapper rather than the
      // raw host context.
      initContext();
      return componentContext;
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // createComponentManager can be overridden, and whatever it returns here is kept for
          // later calls.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @CallSuper
  @MainThread
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContext, which would otherwise fill the field and make the check compare
    // against a fresh wrapper.
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // If onAttach(Context) already ran for this attach, these two calls change nothing.
    initContext();
    injectDialog();
  }

  public void injectDialog() {
    if (!injected) {
      // Acts as a one-shot guard, so later attaches reuse the first injection.
      injected = true;
      ReaderSearchDialogInjector injector = (ReaderSearchDialogInjector) generatedComponent();
      // unsafeCast only changes the static type; the checked cast still requires this instance to
      // be a ReaderSearchDialog.
      injector.injectReaderSearchDialog((ReaderSearchDialog) UnsafeCasts.unsafeCast(this));
    }
  }
}
