/*
 * Declares the views of a settings switch row (a title, a subject text and a SwitchButton), a
 * bindable Settings bean, and static factories for the switch row layout. The constructor takes
 * the three views located by a subclass. The subclass's setSettings fills mSettings for
 * getSettings to return. Overloads without a component pass DataBindingUtil's default component on
 * to the ones that take it.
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

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Settings;

import com.google.android.material.textview.MaterialTextView;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class SettingsSwitchItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView subjectText;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * A different Settings type from the one SettingsBinding holds; this one comes from the entity
   * bean package.
   */
  @Bindable
  public Settings mSettings;

  public SettingsSwitchItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView subjectText, SwitchButton switchButton, MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectText = subjectText;
    this.switchButton = switchButton;
    this.titleText = titleText;
  }

  public abstract void setSettings(@Nullable Settings settings);

  @Nullable
  public Settings getSettings() {
    return mSettings;
  }

  @NonNull
  public static SettingsSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Tied to the switch row layout id; when attachToRoot is false the parent only supplies layout
    // parameters.
    return ViewDataBinding.<SettingsSwitchItemLayoutBinding>inflateInternal(inflater, R.layout.settings_switch_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row is inflated detached.
    return ViewDataBinding.<SettingsSwitchItemLayoutBinding>inflateInternal(inflater, R.layout.settings_switch_item_layout, null, false, component);
  }

  public static SettingsSwitchItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsSwitchItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing switch row view tree; the result is cast to this type.
    return (SettingsSwitchItemLayoutBinding)bind(component, view, R.layout.settings_switch_item_layout);
  }
}
