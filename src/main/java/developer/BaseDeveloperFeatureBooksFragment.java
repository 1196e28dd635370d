/*
 * Adds Hilt injection to a BindingFragment subclass. The generated component comes from a
 * component manager that is created once. It is cast to RootComponent, and its injectActivity
 * method receives this instance cast to DeveloperBookDetailFragment. Attach creates the context
 * wrapper and then injects. Context, inflater and view-model factory lookups all go through the
 * component-aware wrappers.
 */
package developer;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseDeveloperFeatureBooksFragment<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean injected;

  public BaseDeveloperFeatureBooksFragment() {
    injected = false;
  }

  /**
   * Written once under componentLock and read without it, which is why it is volatile.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Get the ComponentManager which provide the generated component.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the synchronized block runs only while no manager exists, so later
   * calls cost a single volatile read.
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

  public final void initContextIfNeeded() {
    if(componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * You can use this method to ensure fragment injected when need inject in other place.
   */
  public void inject() {
    // The guard and flag make injection a one-time step per instance, whichever of the two
    // onAttach overloads or an outside caller reaches it first.
    if(!injected) {
      injected = true;
      ((RootComponent) generatedComponent()).injectActivity(
          UnsafeCasts.<DeveloperBookDetailFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }


  @Override
  public Context getContext() {
    if (super.getContext() == null) {
      return null;
    }
    initContextIfNeeded();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory creates Hilt view models and hands other view-model classes to the
    // superclass factory passed as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A retained fragment re-attached to a new activity fails here, because the existing wrapper
    // must resolve to the same activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    inject();
  }
}
