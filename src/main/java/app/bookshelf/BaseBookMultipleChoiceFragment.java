/*
 * Injection base for the multiple-choice book screen. Attaching wraps the host context, creates
 * the FragmentComponentManager on demand, and hands the fragment, once, to the component's
 * showMultipleChoice. The component, the wrapped context, the layout inflater and the default
 * view-model factory all come from the same manager, so views and view models built here share the
 * fragment's component. Subclasses that override onAttach must call super, or injection and the
 * context wrapper are skipped.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.StatusBarInsetFragment;

import cn.valtatra.reader.ui.bookshelf.BookMultipleChoice;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment that inherits from [StatusBarInsetFragment].
 */
public abstract class BaseBookMultipleChoiceFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards only the creation of componentManager; reads after creation skip it.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public ContextWrapper injectedContext;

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
    // Builds the wrapper on first read if onAttach has not done so yet. This way callers never
    // receive the bare base context while the fragment is attached.
    initContext();
    return injectedContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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

  public final void initContext() {
    if (injectedContext == null) {
      injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BookMultipleChoiceInjector) generatedComponent()).showMultipleChoice((BookMultipleChoice) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super runs first. On androidx it also calls the deprecated onAttach(Activity), so the calls
    // below usually find the wrapper built and injection already done.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = injectedContext;
    // A retained fragment keeps its old wrapper, so re-attaching it to a new activity fails here
    // rather than continuing against the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
