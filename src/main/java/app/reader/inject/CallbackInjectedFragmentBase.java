/*
 * Base for a view-binding fragment that Hilt injects through ReaderInjector, with this instance
 * cast to ReaderProgressFragment. onAttach wraps the host context once, builds the component
 * manager on demand and injects at most once per instance. getContext and layout inflation return
 * context wrappers tied to this fragment. The state lives in componentManager, baseContext and
 * injected, and this class resets none of them.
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

public abstract class CallbackInjectedFragmentBase<VB extends ViewBinding>
    extends BindingFragment<VB>
    implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @NonNull
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // An unattached fragment gets null rather than a stale wrapper, because the check reads the
    // superclass context and not baseContext.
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
    // Creates the manager lazily under componentLock. The volatile field lets later calls skip the
    // lock.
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
    if (baseContext == null) {
      // Reads super.getContext() because the overridden getContext() would re-enter this method.
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so the second onAttach overload, which the framework also calls,
      // does nothing.
      injected = true;
      ((ReaderInjector) generatedComponent()).inject(UnsafeCasts.<ReaderProgressFragment>unsafeCast(this));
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
    // Inflated views get a wrapper around the inflater's context, which lets them reach this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super
        .onGetLayoutInflater(savedInstanceState), this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Rejects reuse across activities: an existing wrapper must trace back to the activity that is
    // now attaching.
    ContextWrapper lBaseContext = baseContext;
    Preconditions.checkState(lBaseContext == null || FragmentComponentManager.findActivity(lBaseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }
}
