/*
 * Typed handle for the user_item layout. It exposes the nickname TextView and a bindable
 * UserProfile. The inflate and bind factories pass the user_item resource to ViewDataBinding, and
 * the subclass implements setUser to refresh the views.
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

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.user.UserProfile;

public abstract class UserItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nicknameView;

  /**
   * Profile shown by this row. Assign it through setUser so the change is flagged and the views
   * rebind.
   */
  @Bindable
  public UserProfile mUser;

  /**
   * _localFieldCount is the number of observables the subclass watches; the subclass passes 0.
   */
  public UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nicknameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameView = nicknameView;
  }

  public abstract void setUser(@Nullable UserProfile user);

  @Nullable
  public UserProfile getUser() {
    return mUser;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserItemBinding>inflateInternal(inflater, R.layout.user_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent layout params.
   */
  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserItemBinding>inflateInternal(inflater, R.layout.user_item, null, false, component);
  }

  /**
   * Expects a view inflated from user_item; otherwise the cast fails.
   */
  public static UserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserItemBinding)bind(component, view, R.layout.user_item);
  }
}
