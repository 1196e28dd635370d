/*
 * Declares the data-binding contract for the pool_item layout: five typed view references plus one
 * bindable Pool variable. The class is abstract, and setPool is left to the subclass that writes
 * the pool's values into the views. Every inflate and bind overload ends in the ViewDataBinding
 * helpers with R.layout.pool_item, using the default binding component unless one is passed.
 * Callers create the binding through these static methods, then call setPool to fill the views.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.profile.Pool;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class PoolItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView requireImage;

  @NonNull
  public final LinearProgressIndicator requireProgress;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView titleText;

  /**
   * The pool currently bound; getPool returns it and the subclass's setPool stores into it, so it
   * may be null before any pool is set.
   */
  @Bindable
  public Pool mPool;

  public PoolItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView requireImage, LinearProgressIndicator requireProgress,
      TextView subjectText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.requireImage = requireImage;
    this.requireProgress = requireProgress;
    this.subjectText = subjectText;
    this.titleText = titleText;
  }

  /**
   * Declared abstract so the subclass can record the change, notify listeners and schedule a
   * rebind when the pool is replaced.
   */
  public abstract void setPool(@Nullable Pool pool);

  @Nullable
  public Pool getPool() {
    return mPool;
  }

  @NonNull
  public static PoolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the overload taking a component, supplying the default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below; inflateInternal inflates
    // R.layout.pool_item and returns the binding for it typed as PoolItemBinding.
    return ViewDataBinding.<PoolItemBinding>inflateInternal(inflater, R.layout.pool_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PoolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above with no parent and no attach, so the root is returned detached.
    return ViewDataBinding.<PoolItemBinding>inflateInternal(inflater, R.layout.pool_item, null, false, component);
  }

  public static PoolItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoolItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated pool_item view; the cast assumes the binding created for that
    // layout is a PoolItemBinding.
    return (PoolItemBinding)bind(component, view, R.layout.pool_item);
  }
}
