/*
 * Connects a status-bar inset binding fragment to Hilt. componentManager builds its manager once
 * under componentManagerLock. The generated component is cast to DeveloperSearchComponent and
 * injects this instance as a DeveloperSearchFragment. onAttach wraps the host context into
 * contextWrapper before injecting. getContext, onGetLayoutInflater and the default view-model
 * factory hand out the wrapped, component-aware forms.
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

import app.ui3.StatusBarInsetFragment;

import cn.valtatra.reader.ui.user.developer.DeveloperSearchFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseDeveloperSearchFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager {
  /**
   * Set once by initContextIfNeeded and kept afterwards. getContext returns it only while the
   * superclass still reports a context.
   */
  public ContextWrapper contextWrapper;

  public boolean injected;

  public BaseDeveloperSearchFragment() {
    injected = false;
  }

  public volatile FragmentComponentManager componentManager;

  /**
   * Monitor used only by componentManager for the one-time creation step.
   */
  public final Object componentManagerLock = new Object();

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

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final void initContextIfNeeded() {
    if(contextWrapper == null) {
      // super.getContext() avoids recursing into the overridden getContext, which itself calls
      // this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * You can use this method to ensure fragment injected when need inject in other place.
   */
  public void inject() {
    if(!injected) {
      // The flag flips before the component runs, so injection cannot run twice on this instance,
      // even when both onAttach overloads fire.
      injected = true;
      ((DeveloperSearchComponent) generatedComponent()).injectDeveloperSearch(
          UnsafeCasts.<DeveloperSearchFragment>unsafeCast(this));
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
    // No host context means no wrapper: callers get null rather than a wrapper around null.
    if (super.getContext() == null) {
      return null;
    }
    initContextIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // On a first attach contextWrapper is null and the check passes. After that, the activity the
    // wrapper resolves to must be this one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    inject();
  }
}
