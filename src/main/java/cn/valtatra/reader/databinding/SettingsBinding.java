/*
 * Holds the views of the settings layout and two bindable variables, a Settings object and a
 * UserProfile account, plus static factories that inflate or bind that layout. A subclass supplies
 * every view in its constructor and implements setContext and setAccount, which fill mContext and
 * mAccount for the getters to return. The view fields are final and marked non-null once
 * constructed. Factory overloads without a component use DataBindingUtil's default component and
 * forward to the overload that takes one.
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
import cn.valtatra.reader.ui.settings.Settings;
import cn.valtatra.reader.widget.TopBar;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountSwitchView;

  @NonNull
  public final SwitchButton autoRotateScreenSwitch;

  @NonNull
  public final TextView autoRotateScreenView;

  @NonNull
  public final TextView betaGroupLabel;

  @NonNull
  public final TextView betaGroupView;

  @NonNull
  public final TextView bookshelfView;

  @NonNull
  public final TextView darkModeLabel;

  @NonNull
  public final TextView darkModeView;

  @NonNull
  public final SwitchButton dynamicBlurSwitch;

  @NonNull
  public final TextView dynamicBlurView;

  @NonNull
  public final SwitchButton highRateSwitch;

  @NonNull
  public final TextView highRateView;

  @NonNull
  public final SwitchButton inkScreenSwitch;

  @NonNull
  public final TextView inkScreenView;

  @NonNull
  public final TextView migrationView;

  @NonNull
  public final TextView privacyPolicyView;

  @NonNull
  public final TextView themeLabel;

  @NonNull
  public final TextView themeView;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final TextView userAgreementView;

  @NonNull
  public final SwitchButton vibrationFeedbackSwitch;

  @NonNull
  public final TextView vibrationFeedbackView;

  /**
   * Named context but typed as the Settings class from the ui settings package, not an Android
   * Context; filled through setContext.
   */
  @Bindable
  public Settings mContext;

  /**
   * May be null; the subclass treats a null account as a reason to hide the beta group rows and
   * the account switch row.
   */
  @Bindable
  public UserProfile mAccount;

  /**
   * Parameters follow the alphabetical order of the view fields, and a subclass must pass its
   * views in exactly this order.
   */
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountSwitchView, SwitchButton autoRotateScreenSwitch, TextView autoRotateScreenView,
      TextView betaGroupLabel, TextView betaGroupView, TextView bookshelfView, TextView darkModeLabel,
      TextView darkModeView, SwitchButton dynamicBlurSwitch, TextView dynamicBlurView,
      SwitchButton highRateSwitch, TextView highRateView, SwitchButton inkScreenSwitch,
      TextView inkScreenView, TextView migrationView, TextView privacyPolicyView, TextView themeLabel,
      TextView themeView, TopBar toolbar, TextView userAgreementView, SwitchButton vibrationFeedbackSwitch,
      TextView vibrationFeedbackView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSwitchView = accountSwitchView;
    this.autoRotateScreenSwitch = autoRotateScreenSwitch;
    this.autoRotateScreenView = autoRotateScreenView;
    this.betaGroupLabel = betaGroupLabel;
    this.betaGroupView = betaGroupView;
    this.bookshelfView = bookshelfView;
    this.darkModeLabel = darkModeLabel;
    this.darkModeView = darkModeView;
    this.dynamicBlurSwitch = dynamicBlurSwitch;
    this.dynamicBlurView = dynamicBlurView;
    this.highRateSwitch = highRateSwitch;
    this.highRateView = highRateView;
    this.inkScreenSwitch = inkScreenSwitch;
    this.inkScreenView = inkScreenView;
    this.migrationView = migrationView;
    this.privacyPolicyView = privacyPolicyView;
    this.themeLabel = themeLabel;
    this.themeView = themeView;
    this.toolbar = toolbar;
    this.userAgreementView = userAgreementView;
    this.vibrationFeedbackSwitch = vibrationFeedbackSwitch;
    this.vibrationFeedbackView = vibrationFeedbackView;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, which re-attaches the row
   * click listeners.
   */
  public abstract void setContext(@Nullable Settings context);

  @Nullable
  public Settings getContext() {
    return mContext;
  }

  /**
   * A new account makes the next rebind recompute the beta group label text and the visibility of
   * the account-dependent rows.
   */
  public abstract void setAccount(@Nullable UserProfile account);

  @Nullable
  public UserProfile getAccount() {
    return mAccount;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Always inflates the settings layout id, so the result matches these fields.
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the caller attaches the returned root.
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.settings, null, false, component);
  }

  public static SettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated settings view tree instead of creating one; the result is cast to
    // this type.
    return (SettingsBinding)bind(component, view, R.layout.settings);
  }
}
