/*
 * Declares the data-binding contract for the book update result row. It holds three text views
 * captured at construction and a bindable result. Every static bind and inflate overload funnels
 * into the ViewDataBinding helpers under the book_update_result_item layout id. Overloads without
 * a component pass DataBindingUtil's default component. A concrete subclass supplies setResult and
 * the view updates, and getResult only reads the field that setter stores.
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
import cn.valtatra.reader.model.book.BookUpdateResult;

public abstract class BookUpdateResultItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView summaryText;

  /**
   * Stored by the subclass setter. Assigning it directly skips the dirty flag, so the views would
   * not refresh.
   */
  @Bindable
  public BookUpdateResult mResult;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields from
   * it.
   */
  public BookUpdateResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookNameText, TextView speedText, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookNameText = bookNameText;
    this.speedText = speedText;
    this.summaryText = summaryText;
  }

  public abstract void setResult(@Nullable BookUpdateResult result);

  @Nullable
  public BookUpdateResult getResult() {
    return mResult;
  }

  public static BookUpdateResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookUpdateResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from book_update_result_item.
    return (BookUpdateResultItemBinding)bind(component, view, R.layout.book_update_result_item);
  }

  @NonNull
  public static BookUpdateResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookUpdateResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookUpdateResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BookUpdateResultItemBinding)inflateInternal(inflater, R.layout.book_update_result_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BookUpdateResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the row is returned detached for the caller to place.
    return (BookUpdateResultItemBinding)inflateInternal(inflater, R.layout.book_update_result_item, null, false, component);
  }
}
