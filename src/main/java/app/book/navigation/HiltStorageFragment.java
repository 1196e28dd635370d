package app.book.navigation;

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

import cn.valtatra.reader.ui.book.DataStorage;

import d8.a_2;

import e8.f;

/**
 * Base of {@link DataStorage}: wraps the fragment context for its component and injects it once on attach.
 */
public abstract class HiltStorageFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements g8.b_2 {
  public volatile f componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object a() {
    return componentManager().a();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final f componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public f createComponentManager() {
    return new f(this);
  }

  public ContextWrapper baseContext;

  @Override
  public Context getContext() {
    if (super.getContext() == null && baseContext == null) {
      return null;
    }
    initContext();
    return baseContext;
  }

  public final void initContext() {
    if (baseContext == null) {
      baseContext = f.c(super.getContext(), this);
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(f.d(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    g8.c_2.c(baseContext == null
            || f.e(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();

    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((DataStorageInjector) a()).injectDataStorage((DataStorage) g8.d.a(this));
    } 
  }
}
