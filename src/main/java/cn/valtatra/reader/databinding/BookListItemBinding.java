/*
 * Exposes the author text, cover image and title views of the book_list_item layout along with a
 * bindable Book. Its static entry points either inflate the layout or attach to an existing view.
 * All of them route into ViewDataBinding with the book_list_item layout id, which produces the
 * concrete subclass that implements setBook. After creation, callers set the book, and the
 * subclass updates the views on its next rebind.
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
import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BookListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ShapeableImageView coverView;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Stays null until setBook runs; getBook returns it as is.
   */
  @Bindable
  public Book mBook;

  public BookListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ShapeableImageView coverView, BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.coverView = coverView;
    this.titleText = titleText;
  }

  @Nullable
  public Book getBook() {
    return mBook;
  }

  public abstract void setBook(@Nullable Book book);

  @NonNull
  public static BookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads take an explicit binding component, while the others pass
    // DataBindingUtil's default one.
    return ViewDataBinding.<BookListItemBinding>inflateInternal(inflater, R.layout.book_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookListItemBinding>inflateInternal(inflater, R.layout.book_list_item, null, false, component);
  }

  /**
   * The view must come from book_list_item, because the lookup is keyed on that layout id.
   */
  public static BookListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookListItemBinding)bind(component, view, R.layout.book_list_item);
  }
}
