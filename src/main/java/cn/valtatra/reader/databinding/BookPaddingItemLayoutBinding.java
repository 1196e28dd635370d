/*
 * Declares the data-binding view holder for book_padding_item_layout. Five fields expose the
 * title, cover, author, reading and score views, and mBook holds the BookInfo shown in them. The
 * simpler factory methods pass the default binding component on to the deprecated overloads. Those
 * overloads inflate or bind through the ViewDataBinding base class using
 * R.layout.book_padding_item_layout. A concrete subclass supplies setBook, which stores the book
 * and schedules the view updates; getBook only reads the stored field.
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
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.widget.BoldTextView;

public abstract class BookPaddingItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView bookCoverImage;

  @NonNull
  public final TextView readingText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Read by getBook and by the concrete subclass when it refreshes the views. Assign it through
   * setBook so a rebind is scheduled; writing the field directly sets no dirty bit and changes no
   * view.
   */
  @Bindable
  public BookInfo mBook;

  public BookPaddingItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ImageView bookCoverImage, TextView readingText, TextView scoreText,
      BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.bookCoverImage = bookCoverImage;
    this.readingText = readingText;
    this.scoreText = scoreText;
    this.titleText = titleText;
  }

  public abstract void setBook(@Nullable BookInfo book);

  @Nullable
  public BookInfo getBook() {
    return mBook;
  }

  @NonNull
  public static BookPaddingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is accepted; the view is then inflated without the parent's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookPaddingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookPaddingItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookPaddingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookPaddingItemLayoutBinding>inflateInternal(inflater, R.layout.book_padding_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BookPaddingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookPaddingItemLayoutBinding>inflateInternal(inflater, R.layout.book_padding_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BookPaddingItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a book_padding_item_layout, because bind maps it by that layout
    // id.
    return (BookPaddingItemLayoutBinding)bind(component, view, R.layout.book_padding_item_layout);
  }
}
