/*
 * Declares the typed binding for one ranked-book list row, exposing its author, cover, position,
 * reading, score and title views plus the bound BookInfo. Every inflate and bind overload funnels
 * into the ViewDataBinding helpers with the same layout resource, and the concrete subclass does
 * the actual view-to-data wiring. Callers inflate or bind a row, then call setBook to display a
 * book.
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

import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BookRankItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ShapeableImageView bookCoverImage;

  @NonNull
  public final BoldTextView positionText;

  @NonNull
  public final TextView readingText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Read by getBook and written by the subclass setter; null until a book is set, and a null value
   * is accepted.
   */
  @Bindable
  public BookInfo mBook;

  public BookRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ShapeableImageView bookCoverImage, BoldTextView positionText,
      TextView readingText, TextView scoreText, BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.bookCoverImage = bookCoverImage;
    this.positionText = positionText;
    this.readingText = readingText;
    this.scoreText = scoreText;
    this.titleText = titleText;
  }

  /**
   * Implemented by the concrete subclass, which stores the value and schedules a rebind rather
   * than updating views right away.
   */
  public abstract void setBook(@Nullable BookInfo book);

  @Nullable
  public BookInfo getBook() {
    return mBook;
  }

  /**
   * Uses the default binding component, so rows inflated this way get whatever component the app
   * registered globally.
   */
  @NonNull
  public static BookRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads pass the same layout resource; the two-argument one never attaches
   * to a parent.
   */
  @Deprecated
  @NonNull
  public static BookRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookRankItemBinding>inflateInternal(inflater, 2131492936, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BookRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookRankItemBinding>inflateInternal(inflater, 2131492936, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated row view, for example a recycled item view, without inflating again.
   */
  public static BookRankItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookRankItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout resource tells the helper which concrete binding class to create for this view.
    return (BookRankItemBinding)bind(component, view, 2131492936);
  }
}
