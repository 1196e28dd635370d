/*
 * Declares the data-binding holder for the app_theme_mode_settings layout: six typed view fields
 * plus a bindable Boolean visibility that a generated subclass turns into view updates. The static
 * inflate and bind methods all funnel into ViewDataBinding's inflateInternal and bind helpers,
 * using DataBindingUtil's default component unless one is passed. setVisibility is abstract, so
 * callers get a working instance only through these factories.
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
import cn.valtatra.reader.widget.TopBar;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class AppThemeModeSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton darkSwitch;

  @NonNull
  public final TextView darkView;

  @NonNull
  public final SwitchButton followSystemSwitch;

  @NonNull
  public final TextView followSystemView;

  @NonNull
  public final TextView manualSettingLabel;

  @NonNull
  public final TopBar toolbar;

  /**
   * May be null; getVisibility returns it as stored, and the subclass treats null as false when
   * applying it.
   */
  @Bindable
  public Boolean mVisibility;

  public AppThemeModeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton darkSwitch, TextView darkView, SwitchButton followSystemSwitch,
      TextView followSystemView, TextView manualSettingLabel, TopBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.darkSwitch = darkSwitch;
    this.darkView = darkView;
    this.followSystemSwitch = followSystemSwitch;
    this.followSystemView = followSystemView;
    this.manualSettingLabel = manualSettingLabel;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the value and schedule a rebind rather than touching views right away.
   */
  public abstract void setVisibility(@Nullable Boolean visibility);

  @Nullable
  public Boolean getVisibility() {
    return mVisibility;
  }

  @NonNull
  public static AppThemeModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppThemeModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppThemeModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the binding for this layout id through the data-binding mapper; component is the
    // binding component handed to it.
    return ViewDataBinding.<AppThemeModeSettingsBinding>inflateInternal(inflater, R.layout.app_theme_mode_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppThemeModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppThemeModeSettingsBinding>inflateInternal(inflater, R.layout.app_theme_mode_settings, null, false, component);
  }

  public static AppThemeModeSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppThemeModeSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) looks up the binding class for this layout and attaches it
    // to view; the cast assumes that mapping yields this type.
    return (AppThemeModeSettingsBinding)bind(component, view, R.layout.app_theme_mode_settings);
  }
}
