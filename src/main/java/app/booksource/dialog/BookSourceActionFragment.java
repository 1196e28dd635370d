/*
 * Connects a bottom sheet fragment to Hilt's fragment component. On attach it wraps the host
 * context, then casts the component to BookSourceActionListener and passes itself as a
 * BookSourceAction so the component can inject it. A flag limits that to once per instance. The
 * component manager is created lazily under a lock, and the same wrapped context is returned by
 * getContext and used for layout inflation.
 */
package app.booksource.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.ui.booksource.dialog.BookSourceAction;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.BindingBottomSheetFragment;

public abstract class BookSourceActionFragment<VB extends ViewBinding> extends BindingBottomSheetFragment<VB> implements GeneratedComponentManager {

  // Lazily initialized in componentManager()
  public volatile FragmentComponentManager componentManager;
  // Holds the FragmentComponentManager context.
  public ContextWrapper componentContext;

  // Lock used for double checked locking on createComponentManager
  public final Object componentLock = new Object();
  /**
   * Set before the call into the component, so any later attach on this instance skips injection.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() { return componentManager().generatedComponent(); }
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
    // Passes the superclass factory to Hilt's helper, which returns the factory used for this
    // fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // The volatile field lets the unlocked read see a fully published manager. The second check
    // under the lock stops two racing threads from creating two managers.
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

  public final void initContext() {
    // Created once from the first attached context and reused afterwards; onAttach(Activity)
    // checks that a later host is the same activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  // Hands this fragment to the generated component for injection, only once.
  public void inject() {
    if (!injected) {
      injected = true;
      ((BookSourceActionListener) generatedComponent()).onBookSourceAction((BookSourceAction) UnsafeCasts.unsafeCast(this));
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
    LayoutInflater lastInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment instead of the inflater's plain
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(lastInflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the cached wrapper belongs to a different activity than the new host, which
    // happens when a kept instance is attached elsewhere.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

}
