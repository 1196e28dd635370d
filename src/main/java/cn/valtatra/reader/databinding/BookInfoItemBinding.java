/*
 * Holds typed references to the five views of the book_info_item layout plus a bindable BookInfo,
 * and offers static factories that either inflate that layout or wrap a view already inflated from
 * it. Every factory ends in ViewDataBinding (inflateInternal, or bind with the layout id), which
 * creates the concrete subclass. That subclass implements setBook and pushes the book's fields
 * into the views. Callers inflate or bind first, then call setBook, and the views refresh on the
 * next rebind.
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
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BookInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ShapeableImageView bookCoverImage;

  @NonNull
  public final TextView readingText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Read by getBook and written by the subclass's setBook; while it is null the subclass fills the
   * views with empty or zero values.
   */
  @Bindable
  public BookInfo mBook;

  /**
   * The views arrive already looked up from the inflated layout, so this constructor only stores
   * them.
   */
  public BookInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ShapeableImageView bookCoverImage, TextView readingText,
      TextView scoreText, BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.bookCoverImage = bookCoverImage;
    this.readingText = readingText;
    this.scoreText = scoreText;
    this.titleText = titleText;
  }

  @Nullable
  public BookInfo getBook() {
    return mBook;
  }

  public abstract void setBook(@Nullable BookInfo book);

  @NonNull
  public static BookInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default binding component; attachToRoot
    // behaves as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookInfoItemBinding>inflateInternal(inflater, R.layout.book_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static BookInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookInfoItemBinding>inflateInternal(inflater, R.layout.book_info_item, null, false, component);
  }

  /**
   * The view must come from book_info_item, because the lookup is keyed by that layout id.
   */
  public static BookInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookInfoItemBinding)bind(component, view, R.layout.book_info_item);
  }
}
