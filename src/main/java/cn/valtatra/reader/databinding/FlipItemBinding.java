/*
 * Abstract data binding for an item layout with an ImageView and a TextView, plus a bindable Flip
 * held in mFlip. The subclass implements setFlip and the rebind. The static inflate and bind
 * overloads all go through ViewDataBinding with one shared layout id literal, so they produce or
 * accept the same layout.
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

import cn.valtatra.reader.model.reader.Flip;

public abstract class FlipItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView nameText;

  /**
   * Holds the last value given to setFlip; getFlip returns it unchanged, and it stays null until
   * set.
   */
  @Bindable
  public Flip mFlip;

  public FlipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = checkImage;
    this.nameText = nameText;
  }

  public abstract void setFlip(@Nullable Flip flip);

  @Nullable
  public Flip getFlip() {
    return mFlip;
  }

  @NonNull
  public static FlipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; the overload taking a component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlipItemBinding>inflateInternal(inflater, 2131493020, root, attachToRoot, component);
  }

  @NonNull
  public static FlipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attachment, the caller must add the root to a hierarchy.
    return ViewDataBinding.<FlipItemBinding>inflateInternal(inflater, 2131493020, null, false, component);
  }

  public static FlipItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlipItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since the base bind picks the
    // binding class by that layout id.
    return (FlipItemBinding)bind(component, view, 2131493020);
  }
}
