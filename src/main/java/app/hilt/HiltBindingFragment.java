/*
 * Gives a view-binding bottom sheet fragment Hilt dependency injection. A lazily created
 * FragmentComponentManager supplies the generated component. On attach the fragment wraps its
 * context so lookups reach that component, then injects itself once through
 * BookConvertingInjector. getContext, onGetLayoutInflater and the default ViewModel factory all go
 * through Hilt's wrapping, so views and ViewModels see the same bindings.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.ui.browser.dialog.BookConverting;

import app.ui3.BindingBottomSheetFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBindingFragment<VB extends ViewBinding> extends BindingBottomSheetFragment<VB> implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;
  /**
   * Set before injecting, so a second onAttach call, or both onAttach overloads running, injects
   * only once.
   */
  public boolean injected = false;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
  
  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, even if a wrapper is cached.
    if (super.getContext() == null) 
      return null;
    ensureContext();
    return contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
  
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field makes a manager built under componentLock visible
    // to other threads, and the second check stops two threads from each creating one.
    if (componentManager == null) 
      synchronized (componentLock) {
        if (componentManager == null) 
          componentManager = createComponentManager();
      } 
    return componentManager;
  }
  
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  
  public final void ensureContext() {
    // The wrapper is created once and kept afterwards, so the check in onAttach(Activity) compares
    // any later attach against the activity it was first built from.
    if (contextWrapper == null) 
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
  }
  
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Each call wraps the inflater's context, so views inflated by this fragment can reach Hilt
    // bindings.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
        super.onGetLayoutInflater(bundle), this));
  }
  
  public void inject() {
    if (!injected) {
      injected = true;
      // The cast needs the generated component to implement BookConvertingInjector, and the inject
      // call needs this fragment to be a BookConverting at runtime; otherwise a ClassCastException
      // is thrown.
      BookConvertingInjector injector = (BookConvertingInjector) generatedComponent();
      injector.inject(UnsafeCasts.<BookConverting>unsafeCast(this));
    } 
  }
  
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails the state check when the fragment is attached again to an activity other than the one
    // its cached wrapper was built from.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
