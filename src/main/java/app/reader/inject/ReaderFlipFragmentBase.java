/*
 * Base for a StatusBarInsetFragment that Hilt injects as ReaderFlipFragment through
 * ReaderFlipInjector.injectReaderFlip. onAttach wraps the host context once, creates the component
 * manager lazily and injects at most once. getContext hands out that wrapper, and layout inflation
 * builds its own wrapper around the inflater context. The three fields componentManager,
 * baseContext and injected carry this state, and this class never resets them.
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

import app.ui3.StatusBarInsetFragment;

import cn.valtatra.reader.ui.reader.ReaderFlipFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ReaderFlipFragmentBase<VB extends ViewBinding>
    extends StatusBarInsetFragment<VB>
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
    // Checks the superclass context rather than baseContext, so a detached fragment reports null
    // even when a wrapper is cached.
    if (super.getContext() == null) {
      return null;
    }
    injectIfNeeded();
    return baseContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory, which wraps the superclass factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazy, double-checked creation; after the first call, reads skip the lock.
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

  public ContextWrapper baseContext;

  public final void injectIfNeeded() {
    if (baseContext == null) {
      // Must use super.getContext(), because calling the overridden getContext() here would
      // recurse.
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      // Set first, so the framework's second onAttach call does not inject again.
      injected = true;
      ((ReaderFlipInjector) generatedComponent()).injectReaderFlip(UnsafeCasts.<ReaderFlipFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    // For an activity host, super.onAttach has already reached onAttach(Activity), which wrapped
    // and injected; these calls then return at once.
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
    ContextWrapper lBaseContext = baseContext;
    // A cached wrapper whose activity differs from the attaching one fails this check.
    Preconditions.checkState(lBaseContext == null || FragmentComponentManager.findActivity(lBaseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }
}
