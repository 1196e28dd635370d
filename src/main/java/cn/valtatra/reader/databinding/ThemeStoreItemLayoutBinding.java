/*
 * Gives typed access to the seven views of the theme_store_item_layout layout, including a
 * separate time text, and to the Theme they show, and offers static factories that inflate or bind
 * that layout. Each overload without a component supplies DataBindingUtil's default component and
 * delegates to the overload that takes one, which passes R.layout.theme_store_item_layout to
 * ViewDataBinding. setTheme is abstract: ThemeStoreItemLayoutBindingImpl stores the value in
 * mTheme and requests a rebind, and getTheme returns mTheme.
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
import cn.valtatra.reader.model.entity.Theme;

public abstract class ThemeStoreItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView designerText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView timeText;

  /**
   * Holds the theme last given to setTheme and is null until then; executeBindings in the subclass
   * reads it to colour the views.
   */
  @Bindable
  public Theme mTheme;

  /**
   * All seven views are located in the layout by the subclass before this constructor runs. The
   * local field count passes to ViewDataBinding unchanged.
   */
  public ThemeStoreItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkImage, TextView designerText, ImageView imageView, ImageView imageView2,
      TextView nameText, ImageView previewImage, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = checkImage;
    this.designerText = designerText;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.nameText = nameText;
    this.previewImage = previewImage;
    this.timeText = timeText;
  }

  public abstract void setTheme(@Nullable Theme theme);

  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  @NonNull
  public static ThemeStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemeStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree joins root; otherwise root is used only for
    // layout parameters.
    return ViewDataBinding.<ThemeStoreItemLayoutBinding>inflateInternal(inflater, R.layout.theme_store_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ThemeStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemeStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the returned tree is not attached anywhere.
    return ViewDataBinding.<ThemeStoreItemLayoutBinding>inflateInternal(inflater, R.layout.theme_store_item_layout, null, false, component);
  }

  public static ThemeStoreItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThemeStoreItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated by the theme_store_item_layout id and narrows the
    // result to this type.
    return (ThemeStoreItemLayoutBinding)bind(component, view, R.layout.theme_store_item_layout);
  }
}
