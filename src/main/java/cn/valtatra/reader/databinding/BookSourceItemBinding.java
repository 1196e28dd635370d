/*
 * Declares the data-binding contract for the book_source_item row: four view references and one
 * bindable BookSource whose setter a subclass supplies. Each static inflate or bind passes the
 * book_source_item layout id to ViewDataBinding, which builds the matching generated
 * implementation. Overloads without a component use DataBindingUtil's default one. getBookSource
 * returns whatever the last setBookSource stored, or null before any call.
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
import cn.valtatra.reader.model.entity.BookSource;

import com.google.android.material.imageview.ShapeableImageView;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class BookSourceItemBinding extends ViewDataBinding {

  /**
   * Written by setBookSource implementations before they request a rebind. Null is allowed.
   */
  @Bindable
  public BookSource mBookSource;


  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final SwitchButton switchButton;


  /**
   * _localFieldCount is how many observable fields the subclass tracks. The view arguments arrive
   * already resolved from the subclass's mapping of the inflated layout.
   */
  public BookSourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ShapeableImageView iconView, TextView nameText, TextView summaryView,
      SwitchButton switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
    this.summaryView = summaryView;
    this.switchButton = switchButton;
  }

  /**
   * Implementations store the value and schedule a rebind. Views change on the next
   * executeBindings, not immediately.
   */
  public abstract void setBookSource(@Nullable BookSource bookSource);

  @Nullable
  public BookSource getBookSource() {
    return mBookSource;
  }

  @NonNull
  public static BookSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BookSourceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookSourceItemBinding>inflateInternal(inflater, R.layout.book_source_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BookSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookSourceItemBinding>inflateInternal(inflater, R.layout.book_source_item, null, false, component);
  }

  @Deprecated
  public static BookSourceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Keying the lookup by the book_source_item layout id is what makes this downcast match the
    // returned binding.
    return (BookSourceItemBinding)bind(component, view, R.layout.book_source_item);
  }
}
