/*
 * Ties the property_feature_item layout to one Authorization.Item, held in mFeature, and offers
 * static factories that either inflate the layout or bind a view that is already inflated. The
 * overloads that take no component pass DataBindingUtil's default to the deprecated overloads.
 * Those hand the layout resource to ViewDataBinding, which builds the concrete subclass. Changes
 * go through the abstract setFeature, which the subclass implements to mark the item stale and
 * schedule a rebind; getFeature only returns the field as last set.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.entity.bean.Authorization;

public abstract class PropertyFeatureItemBinding extends ViewDataBinding {
  @Bindable
  public Authorization.Item mFeature;

  public PropertyFeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFeature(@Nullable Authorization.Item feature);

  @Nullable
  public Authorization.Item getFeature() {
    return mFeature;
  }

  @NonNull
  public static PropertyFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PropertyFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so when it is true the inflated hierarchy is added
    // to root before the binding is returned.
    return ViewDataBinding.<PropertyFeatureItemBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.property_feature_item, root, attachToRoot, component);
  }

  @NonNull
  public static PropertyFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PropertyFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PropertyFeatureItemBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.property_feature_item, null, false, component);
  }

  public static PropertyFeatureItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PropertyFeatureItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view handed in must come from the
    // property_feature_item layout.
    return (PropertyFeatureItemBinding)bind(component, view, cn.valtatra.reader.R.layout.property_feature_item);
  }
}
