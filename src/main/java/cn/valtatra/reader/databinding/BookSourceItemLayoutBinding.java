/*
 * Declares the data-binding contract for the book_source_item_layout row: name and summary texts,
 * a switch, and one bindable BookSource whose setter a subclass supplies. The static inflate and
 * bind methods pass the book_source_item_layout id to ViewDataBinding to build the matching
 * implementation. They use DataBindingUtil's default component when none is given. Unlike the
 * book_source_item contract, this one has no icon view.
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

import com.kyleduo.switchbutton.SwitchButton;

public abstract class BookSourceItemLayoutBinding extends ViewDataBinding {

  /**
   * Holds the last value given to setBookSource, or null until then; getBookSource returns it
   * unchanged.
   */
  @Bindable
  public BookSource mBookSource;


  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final SwitchButton switchButton;


  /**
   * The three view arguments come already resolved from the subclass's mapping of the layout.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  public BookSourceItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
       TextView nameText, TextView summaryView, SwitchButton switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.summaryView = summaryView;
    this.switchButton = switchButton;
  }

  /**
   * Implementations store the value and request a rebind; the texts change on the next
   * executeBindings.
   */
  public abstract void setBookSource(@Nullable BookSource bookSource);

  @Nullable
  public BookSource getBookSource() {
    return mBookSource;
  }

  @NonNull
  public static BookSourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookSourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BookSourceItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookSourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookSourceItemLayoutBinding>inflateInternal(inflater, R.layout.book_source_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BookSourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookSourceItemLayoutBinding>inflateInternal(inflater, R.layout.book_source_item_layout, null, false, component);
  }

  @Deprecated
  public static BookSourceItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looking up by the book_source_item_layout id is what lets this downcast match the binding
    // returned.
    return (BookSourceItemLayoutBinding)bind(component, view, R.layout.book_source_item_layout);
  }
}
