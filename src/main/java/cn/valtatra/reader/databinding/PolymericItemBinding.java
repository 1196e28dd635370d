/*
 * Declares the typed binding for the polymeric_item layout, with an icon ImageView, a title
 * TextView and a bindable PolymericSource. The inflate and bind overloads that take no component
 * pass DataBindingUtil's default component to the component-taking versions. Those inflate or bind
 * R.layout.polymeric_item through ViewDataBinding. Subclasses implement setPolymeric, storing the
 * value that getPolymeric returns.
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
import cn.valtatra.reader.model.entity.PolymericSource;

public abstract class PolymericItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Set through setPolymeric; stays null until a source is bound.
   */
  @Bindable
  public PolymericSource mPolymeric;

  public PolymericItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  public abstract void setPolymeric(@Nullable PolymericSource polymeric);

  @Nullable
  public PolymericSource getPolymeric() {
    return mPolymeric;
  }

  @NonNull
  public static PolymericItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through, so attachment follows the caller's flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PolymericItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PolymericItemBinding>inflateInternal(inflater, R.layout.polymeric_item, root, attachToRoot, component);
  }

  @NonNull
  public static PolymericItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PolymericItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the returned row is detached.
    return ViewDataBinding.<PolymericItemBinding>inflateInternal(inflater, R.layout.polymeric_item, null, false, component);
  }

  public static PolymericItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PolymericItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PolymericItemBinding)bind(component, view, R.layout.polymeric_item);
  }
}
