package app.booksource.nav;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.StatusBarInsetFragment;

import cn.valtatra.reader.ui.booksource.BookSourceRepository;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for a view-binding fragment that is injected by Hilt.
 */
public abstract class HiltBindingFragment<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager<Object> {
  // Lazily created component manager.
  public volatile FragmentComponentManager componentManager;

  // Used for ensuring thread safety of the componentManager
  public final Object componentLock = new Object();

  // Set once injectOnce() has injected this fragment.
  public boolean injected = false;

  /**
   * Returns the generated component used to inject into this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
   * and the second check under the lock stops two threads from each creating one.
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

  /**
   * Creates the component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns null while not attached; otherwise the wrapped component context, not super's.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Nullable
  public ContextWrapper componentContext;

  /**
   * The wrapper is built from super's context once; later calls keep the first wrapper.
   */
  public final void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment, at most once; called from both attach callbacks.
   */
  public void injectOnce() {
    // The flag is set before injecting, so when both attach callbacks run, only the first one
    // injects.
    if (!injected) {
      injected = true;
      BookSourceRepositoryInjector injector = ((BookSourceRepositoryInjector) generatedComponent());
      BookSourceRepository fragment = UnsafeCasts.<BookSourceRepository>unsafeCast(this);
      injector.injectBookSourceRepository(fragment);
    }
  }

  /**
   * Called when the fragment is first attached to its context. {@link #injectOnce()} is called in
   * this method.
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Both attach overloads run the same steps: wrap the context first, then inject.
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Called when the fragment is first attached to its activity. {@link #injectOnce()} is called in
   * this method.
   */
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The condition holds on a first attach, when there is no wrapper yet, or when the existing
    // wrapper's findActivity() is this same activity. Attaching again to a different activity fails with the
    // message below.
    Preconditions.checkState(
            wrappedContext == null
                    || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                    +
                    "should not be retained.");
    ensureContext();
    injectOnce();
  }
}
