/*
 * Declares the views of the reader_quick_settings_item layout and its two bindable inputs, a
 * ReaderPaint and a QuickSettings entry. Static helpers inflate the layout or attach to an
 * existing view. The view fields are fixed in the constructor, and mPaint and mSettings change
 * only through the abstract setters that the implementing class provides.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.reader.QuickSettings;
import cn.valtatra.reader.widget.BoldTextView;

import app.paint.ReaderPaint;

public abstract class ReaderQuickSettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView subtractButton;

  @NonNull
  public final TextView titleView;

  /**
   * valueView is typed as the app's BoldTextView, so the layout must hold that widget at this
   * position.
   */
  @NonNull
  public final BoldTextView valueView;

  @Bindable
  public ReaderPaint mPaint;

  /**
   * Holds the last value given to setSettings and is returned by getSettings; it is null until
   * set.
   */
  @Bindable
  public QuickSettings mSettings;

  public ReaderQuickSettingsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addButton, View lineView, ImageView subtractButton,
      TextView titleView, BoldTextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.lineView = lineView;
    this.subtractButton = subtractButton;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  public abstract void setSettings(@Nullable QuickSettings settings);

  @Nullable
  public QuickSettings getSettings() {
    return mSettings;
  }

  @NonNull
  public static ReaderQuickSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; all inflate and bind overloads end in inflateInternal or
    // bind with R.layout.reader_quick_settings_item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderQuickSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ReaderQuickSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderQuickSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderQuickSettingsItemBinding>inflateInternal(inflater, R.layout.reader_quick_settings_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderQuickSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // hierarchy.
    return ViewDataBinding.<ReaderQuickSettingsItemBinding>inflateInternal(inflater, R.layout.reader_quick_settings_item, null, false, component);
  }

  @Deprecated
  public static ReaderQuickSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view inflated elsewhere from this layout, using the given component.
    return (ReaderQuickSettingsItemBinding)bind(component, view, R.layout.reader_quick_settings_item);
  }
}
