package discover;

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

import cn.valtatra.reader.ui.profile.discover.PoolHistory;

import d8.a_2;

import e8.f;

import g8.b_2;
import g8.c_2;

/**
 * Injects this fragment, cast to PoolHistory, at most once on the first attach.
 */
public abstract class HiltPoolHistoryFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements b_2 {
  public ContextWrapper contextWrapper;

  /**
   * Volatile so the double-checked lock in componentManager never hands another thread a
   * half-built instance.
   */
  public volatile f componentManagerInstance;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object a() {
    return componentManager().a();
  }

  @Override
  public Context getContext() {
    // Null only while detached and never wrapped; once wrapped, the wrapper is returned even
    // without a base context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  // creates the component manager once, guarded by double-checked locking
  public final f componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public f createComponentManager() {
    return new f(this);
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f.c(
          super.getContext(), this);
    }
  }

  /**
   * The flag is set before the call, so a failing or reentrant injection is never retried, and the
   * two onAttach overloads together inject at most once.
   */
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((PoolHistoryEntryPoint) a()).injectPoolHistory((PoolHistory) g8.d.a(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(f.d(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails unless no wrapper exists yet or f.e(wrapper) is this same activity.
    c_2.c(
            wrapper == null ||
                    f.e(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }
}
