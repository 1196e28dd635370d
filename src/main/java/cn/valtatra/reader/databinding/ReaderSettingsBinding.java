/*
 * Gives the reader settings screen a typed handle: eleven final view references and a bindable
 * ReaderPreferences object. Every static inflate and bind method passes R.layout.reader_settings
 * to ViewDataBinding, either through inflateInternal or through bind, and gets back an instance of
 * this type. The constructor only stores views that have already been resolved from the inflated
 * tree. setPreferences is abstract, so the subclass decides how a new preferences object reaches
 * the views, while getPreferences simply returns the stored field.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.ReaderPreferences;
import cn.valtatra.reader.widget.TopBar;

public abstract class ReaderSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView backgroundFollowingView;

  @NonNull
  public final TextView clickLeftNextPageView;

  @NonNull
  public final TextView clickToTurnAnimationView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView dormantView;

  @NonNull
  public final TextView flipView;

  @NonNull
  public final TextView fullscreenView;

  @NonNull
  public final TextView optimizeImageView;

  @NonNull
  public final TextView rtlView;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final TextView volumeTurnPageView;

  /**
   * The subclass's setPreferences writes this field, sets a dirty flag and requests a rebind;
   * assigning the field directly does none of that, so the views would keep their old values.
   */
  @Bindable
  public ReaderPreferences mPreferences;

  /**
   * The view arguments must already be resolved, because each field is final and marked NonNull;
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  public ReaderSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backgroundFollowingView, TextView clickLeftNextPageView,
      TextView clickToTurnAnimationView, ConstraintLayout containerLayout, TextView dormantView,
      TextView flipView, TextView fullscreenView, TextView optimizeImageView, TextView rtlView,
      TopBar toolbar, TextView volumeTurnPageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundFollowingView = backgroundFollowingView;
    this.clickLeftNextPageView = clickLeftNextPageView;
    this.clickToTurnAnimationView = clickToTurnAnimationView;
    this.containerLayout = containerLayout;
    this.dormantView = dormantView;
    this.flipView = flipView;
    this.fullscreenView = fullscreenView;
    this.optimizeImageView = optimizeImageView;
    this.rtlView = rtlView;
    this.toolbar = toolbar;
    this.volumeTurnPageView = volumeTurnPageView;
  }

  public abstract void setPreferences(@Nullable ReaderPreferences preferences);

  @Nullable
  public ReaderPreferences getPreferences() {
    return mPreferences;
  }

  /**
   * Uses the default binding component and delegates to the four-argument form.
   */
  @NonNull
  public static ReaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the layout is inflated without a container and is not attached anywhere.
   */
  @NonNull
  public static ReaderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in its sibling below, always with
   * R.layout.reader_settings, and the result is typed as this class.
   */
  @Deprecated
  @NonNull
  public static ReaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderSettingsBinding>inflateInternal(inflater, R.layout.reader_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so only the component is chosen by the
   * caller.
   */
  @Deprecated
  @NonNull
  public static ReaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReaderSettingsBinding>inflateInternal(inflater, R.layout.reader_settings, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from R.layout.reader_settings, using the default
   * component.
   */
  public static ReaderSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderSettingsBinding)bind(component, view, R.layout.reader_settings);
  }
}
