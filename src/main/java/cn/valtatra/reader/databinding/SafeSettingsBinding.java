/*
 * Declares the data-binding contract for the safe_settings screen: nine views and two bindable
 * variables. The views are labels, the mobile number text, bind buttons for mobile, QQ and WeChat,
 * and a TopBar. The variables are a SafeSettings handler and a UserProfile. The setters are
 * abstract and are implemented by SafeSettingsBindingImpl, which turns them into text and click
 * updates. The static inflate and bind methods route through ViewDataBinding with the
 * safe_settings layout id and, when no component is given, DataBindingUtil's default component.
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

import cn.valtatra.reader.model.user.UserProfile;
import cn.valtatra.reader.ui.settings.SafeSettings;
import cn.valtatra.reader.widget.TopBar;

public abstract class SafeSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginTypeLabel;

  @NonNull
  public final TextView mobileBindingButton;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView qqBindingButton;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final TextView wechatBindingButton;

  @NonNull
  public final TextView wechatText;

  /**
   * Last value handed to setContext; read by getContext and by the binding pass, and null until
   * set.
   */
  @Bindable
  public SafeSettings mContext;

  @Bindable
  public UserProfile mUser;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores the already
   * resolved views as fields.
   */
  public SafeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginTypeLabel, TextView mobileBindingButton, TextView mobileLabel,
      TextView mobileText, TextView qqBindingButton, TextView qqText, TopBar toolbar,
      TextView wechatBindingButton, TextView wechatText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginTypeLabel = loginTypeLabel;
    this.mobileBindingButton = mobileBindingButton;
    this.mobileLabel = mobileLabel;
    this.mobileText = mobileText;
    this.qqBindingButton = qqBindingButton;
    this.qqText = qqText;
    this.toolbar = toolbar;
    this.wechatBindingButton = wechatBindingButton;
    this.wechatText = wechatText;
  }

  /**
   * Implementations store the handler and schedule a rebind; getContext below only reads the
   * stored field.
   */
  public abstract void setContext(@Nullable SafeSettings context);

  @Nullable
  public SafeSettings getContext() {
    return mContext;
  }

  public abstract void setUser(@Nullable UserProfile user);

  @Nullable
  public UserProfile getUser() {
    return mUser;
  }

  @NonNull
  public static SafeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SafeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates safe_settings through the data-binding machinery and returns the
    // typed binding, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<SafeSettingsBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.safe_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SafeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SafeSettingsBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.safe_settings, null, false, component);
  }

  public static SafeSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SafeSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view against the safe_settings layout id; the
    // cast assumes the view came from that layout.
    return (SafeSettingsBinding)bind(component, view, cn.valtatra.reader.R.layout.safe_settings);
  }
}
