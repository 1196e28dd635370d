/*
 * Gives typed access to the six views of the theme_store_item layout and to the Theme they
 * display, and offers static factories to inflate or bind that layout. Overloads without a
 * component pass DataBindingUtil's default component on to the overload that takes one, which
 * hands R.layout.theme_store_item to ViewDataBinding. setTheme is abstract:
 * ThemeStoreItemBindingImpl stores the value in mTheme and requests a rebind, and getTheme returns
 * mTheme.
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

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ThemeStoreItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView designerText;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView previewImage;

  /**
   * Holds the theme last passed to setTheme and is null before the first call; the subclass reads
   * it in executeBindings.
   */
  @Bindable
  public Theme mTheme;

  /**
   * The subclass supplies all six views, already located in the layout. The local field count goes
   * straight to ViewDataBinding.
   */
  public ThemeStoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkImage, TextView designerText, ShapeableImageView imageView,
      ImageView imageView2, TextView nameText, ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = checkImage;
    this.designerText = designerText;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.nameText = nameText;
    this.previewImage = previewImage;
  }

  public abstract void setTheme(@Nullable Theme theme);

  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  @NonNull
  public static ThemeStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemeStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ThemeStoreItemBinding>inflateInternal(inflater, R.layout.theme_store_item, root, attachToRoot, component);
  }

  @NonNull
  public static ThemeStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemeStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the item is inflated without being attached, as a list item
    // view is before its container adds it.
    return ViewDataBinding.<ThemeStoreItemBinding>inflateInternal(inflater, R.layout.theme_store_item, null, false, component);
  }

  public static ThemeStoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThemeStoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by the theme_store_item layout id and narrows the result to
    // this type.
    return (ThemeStoreItemBinding)bind(component, view, R.layout.theme_store_item);
  }
}
