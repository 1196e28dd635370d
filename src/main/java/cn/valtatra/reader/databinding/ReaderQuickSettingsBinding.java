/*
 * Holds the views of the reader_quick_settings layout and its two bindable inputs, a nullable
 * brightness and a ReaderPaint. Static helpers inflate that layout or attach to an existing view
 * and return the concrete binding. The view fields are fixed in the constructor. Both inputs
 * change only through the abstract setters, which the implementation overrides to mark them dirty
 * and request a rebind.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;

import app.paint.ReaderPaint;

public abstract class ReaderQuickSettingsBinding extends ViewDataBinding {
  @NonNull
  public final View brightnessBackgroundView;

  @NonNull
  public final CheckBox brightnessCheckBox;

  @NonNull
  public final View brightnessProgressBar;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Nullable: the implementation unboxes null as 0, and treats -1 as a special value that checks
   * the brightness check box and disables it.
   */
  @Bindable
  public Integer mBrightness;

  /**
   * Source of the theme colours; a null paint or theme makes the implementation write 0 for every
   * bound colour.
   */
  @Bindable
  public ReaderPaint mPaint;

  public ReaderQuickSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View brightnessBackgroundView, CheckBox brightnessCheckBox, View brightnessProgressBar,
      SeekBar brightnessSeekBar, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessBackgroundView = brightnessBackgroundView;
    this.brightnessCheckBox = brightnessCheckBox;
    this.brightnessProgressBar = brightnessProgressBar;
    this.brightnessSeekBar = brightnessSeekBar;
    this.recycler = recycler;
  }

  public abstract void setBrightness(@Nullable Integer brightness);

  @Nullable
  public Integer getBrightness() {
    return mBrightness;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @NonNull
  public static ReaderQuickSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; every inflate overload ends in inflateInternal with
    // R.layout.reader_quick_settings.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderQuickSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from this layout instead of creating one.
   */
  public static ReaderQuickSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderQuickSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderQuickSettingsBinding>inflateInternal(inflater, R.layout.reader_quick_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderQuickSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view tree without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<ReaderQuickSettingsBinding>inflateInternal(inflater, R.layout.reader_quick_settings, null, false, component);
  }

  @Deprecated
  public static ReaderQuickSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderQuickSettingsBinding)bind(component, view, R.layout.reader_quick_settings);
  }
}
