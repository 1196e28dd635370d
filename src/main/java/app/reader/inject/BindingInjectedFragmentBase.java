/*
 * Lets Hilt inject a view-binding fragment: attaching wraps the host context, lazily builds a
 * FragmentComponentManager, and passes this instance, cast to ReaderMenuFragment, to
 * ReaderAppInjector. getContext and layout inflation both hand out context wrappers tied to this
 * fragment, so code using them resolves through its component. The shared fields componentManager,
 * baseContext and injected are filled during attach, and this class never clears them.
 */
package app.reader.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.BindingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BindingInjectedFragmentBase<VB extends ViewBinding>
    extends BindingFragment<VB>
    implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked first check in componentManager() sees a fully built manager
   * that another thread published.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject(). Both onAttach overloads call it, because Fragment.onAttach(Context) also
   * invokes onAttach(Activity) when an activity hosts the fragment.
   */
  public boolean injected = false;

  @NonNull
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, even if a wrapper is cached.
    if (super.getContext() == null) {
      return null;
    }
    injectIfNeeded();
    return baseContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the second null check under componentLock stops two racing threads
    // from each creating a manager.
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

  public ContextWrapper baseContext;

  public final void injectIfNeeded() {
    // Uses super.getContext() because this class's getContext() calls back into this method.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * @see ReaderAppInjector#injectAppComponent(ReaderMenuFragment)
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ReaderAppInjector) generatedComponent()).injectAppComponent(UnsafeCasts.<ReaderMenuFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super
        .onGetLayoutInflater(savedInstanceState), this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must belong to this same activity. A retained fragment
    // that is moved to a new activity fails the state check.
    ContextWrapper lBaseContext = baseContext;
    Preconditions.checkState(lBaseContext == null || FragmentComponentManager.findActivity(lBaseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }
}
