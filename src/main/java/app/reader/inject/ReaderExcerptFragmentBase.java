/*
 * Prepares a view-binding fragment for Hilt injection as ReaderExcerpt through
 * ReaderExcerptInjector.injectReaderExcerpt. Attaching wraps the host context, lazily creates the
 * component manager and injects once. The same wrapper is what getContext returns, and inflated
 * layouts get their own wrapper. componentManager, baseContext and injected are set during attach,
 * and this class never clears them.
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

import cn.valtatra.reader.ui.reader.ReaderExcerpt;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ReaderExcerptFragmentBase<VB extends ViewBinding>
    extends BindingFragment<VB>
    implements GeneratedComponentManager {
  /**
   * Volatile because componentManager() reads it without holding componentLock.
   */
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
    // Reads the superclass context, so a detached fragment yields null even after baseContext was
    // set.
    if (super.getContext() == null) {
      return null;
    }
    injectIfNeeded();
    return baseContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that Hilt can supply view models scoped to this fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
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

  /**
   * Wrapper around the host context. It is built the first time it is needed and reused by
   * getContext afterwards.
   */
  public ContextWrapper baseContext;

  public final void injectIfNeeded() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set first and the injector called second, so repeated attaches and both
      // onAttach overloads inject only once.
      injected = true;
      ((ReaderExcerptInjector) generatedComponent()).injectReaderExcerpt(UnsafeCasts.<ReaderExcerpt>unsafeCast(this));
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
    // Layout inflation gets its own wrapper around the inflater's context, tied to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super
        .onGetLayoutInflater(savedInstanceState), this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Local copy of the cached wrapper, used by the retained-fragment check that follows.
    ContextWrapper lBaseContext = baseContext;
    Preconditions.checkState(lBaseContext == null || FragmentComponentManager.findActivity(lBaseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }
}
