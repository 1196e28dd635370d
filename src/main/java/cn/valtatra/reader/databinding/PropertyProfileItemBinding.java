/*
 * Binds the property_profile_item layout, holds one Authorization.Item in mProfile and exposes the
 * value TextView as a public field. The overloads that take no component add DataBindingUtil's
 * default and delegate to the deprecated overloads. Those pass the property_profile_item resource
 * to ViewDataBinding, either to inflate a new hierarchy or to bind an existing view. setProfile is
 * abstract so that the subclass can mark the item stale and schedule a rebind; getProfile only
 * reads the field.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.entity.bean.Authorization;

public abstract class PropertyProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView valueLabel;

  @Bindable
  public Authorization.Item mProfile;

  public PropertyProfileItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView valueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    // valueLabel comes from the subclass's view lookup; keeping it here lets callers reach it
    // without knowing the subclass type.
    this.valueLabel = valueLabel;
  }

  public abstract void setProfile(@Nullable Authorization.Item profile);

  @Nullable
  public Authorization.Item getProfile() {
    return mProfile;
  }

  @NonNull
  public static PropertyProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PropertyProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PropertyProfileItemBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.property_profile_item, root, attachToRoot, component);
  }

  @NonNull
  public static PropertyProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PropertyProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PropertyProfileItemBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.property_profile_item, null, false, component);
  }

  public static PropertyProfileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PropertyProfileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from the property_profile_item layout.
    return (PropertyProfileItemBinding)bind(component, view, cn.valtatra.reader.R.layout.property_profile_item);
  }
}
