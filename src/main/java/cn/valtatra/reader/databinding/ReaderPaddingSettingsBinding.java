/*
 * Gives typed access to the four number pickers and the container of the reader_padding_settings
 * layout. It also holds two bindable variables: the reader preferences that supply padding values
 * and the paint that supplies colors. View references are fixed at construction, and both setters
 * are abstract, so the subclass applies each variable to the views. The static inflate overloads
 * build the layout and binding together, and bind wraps an already inflated view.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.ReaderPreferences;

import com.shawnlin.numberpicker.NumberPicker;

import app.paint.ReaderPaint;

public abstract class ReaderPaddingSettingsBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker bottomPicker;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final NumberPicker horizontalPicker;

  @NonNull
  public final NumberPicker innerPicker;

  @NonNull
  public final NumberPicker topPicker;

  @Bindable
  public ReaderPreferences mPreferences;

  @Bindable
  public ReaderPaint mPaint;

  /**
   * Receives views already located in the layout; containerLayout is the only exposed view that is
   * not a picker.
   */
  public ReaderPaddingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker bottomPicker, ConstraintLayout containerLayout, NumberPicker horizontalPicker,
      NumberPicker innerPicker, NumberPicker topPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPicker = bottomPicker;
    this.containerLayout = containerLayout;
    this.horizontalPicker = horizontalPicker;
    this.innerPicker = innerPicker;
    this.topPicker = topPicker;
  }

  public abstract void setPreferences(@Nullable ReaderPreferences preferences);

  @Nullable
  public ReaderPreferences getPreferences() {
    return mPreferences;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @NonNull
  public static ReaderPaddingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; the deprecated overload below accepts an
    // explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderPaddingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderPaddingSettingsBinding>inflateInternal(inflater, R.layout.reader_padding_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderPaddingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderPaddingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReaderPaddingSettingsBinding>inflateInternal(inflater, R.layout.reader_padding_settings, null, false, component);
  }

  public static ReaderPaddingSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderPaddingSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds for the view; the result is
    // cast to this type.
    return (ReaderPaddingSettingsBinding)bind(component, view, R.layout.reader_padding_settings);
  }
}
