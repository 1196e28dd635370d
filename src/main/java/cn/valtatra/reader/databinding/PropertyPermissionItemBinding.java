/*
 * Binds the property_permission_item layout and exposes its label TextView and its SwitchButton as
 * final fields. It carries no data variable, so callers set the text and the switch state
 * themselves. The overloads that take no component pass DataBindingUtil's default to the
 * deprecated overloads, which hand the layout resource to ViewDataBinding. bind does the same for
 * a view that has already been inflated.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class PropertyPermissionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView permissionLabel;

  @NonNull
  public final SwitchButton permissionSwitch;

  /**
   * The subclass supplies both views from the hierarchy it mapped; they are stored as given and
   * never reassigned.
   */
  public PropertyPermissionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView permissionLabel, SwitchButton permissionSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionLabel = permissionLabel;
    this.permissionSwitch = permissionSwitch;
  }

  @NonNull
  public static PropertyPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PropertyPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PropertyPermissionItemBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.property_permission_item, root, attachToRoot, component);
  }

  @NonNull
  public static PropertyPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PropertyPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<PropertyPermissionItemBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.property_permission_item, null, false, component);
  }

  public static PropertyPermissionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PropertyPermissionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from the property_permission_item layout.
    return (PropertyPermissionItemBinding)bind(component, view, cn.valtatra.reader.R.layout.property_permission_item);
  }
}
