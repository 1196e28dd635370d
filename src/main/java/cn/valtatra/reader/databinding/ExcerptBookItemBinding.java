/*
 * Holds the views of one book row (author text, cover image and title) and the book shown in it,
 * plus static entry points that create or attach the binding. Each inflate overload without a
 * component forwards to the one with the library's default component, and those call
 * inflateInternal with the same layout id; bind goes through the library's bind with that id. The
 * subclass constructor fills the view fields, and setBook in the subclass writes mBook, which
 * getBook returns.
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

import cn.valtatra.reader.entity.bean.ExcerptBook;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ExcerptBookItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ShapeableImageView bookCoverImage;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Current book, null until setBook is called; with no book the row shows no name, no cover path
   * and a count of 0.
   */
  @Bindable
  public ExcerptBook mBook;

  public ExcerptBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ShapeableImageView bookCoverImage, BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.bookCoverImage = bookCoverImage;
    this.titleText = titleText;
  }

  public abstract void setBook(@Nullable ExcerptBook book);

  @Nullable
  public ExcerptBook getBook() {
    return mBook;
  }

  @NonNull
  public static ExcerptBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root given and attachToRoot false, the parent's layout parameters are applied but the
    // row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExcerptBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExcerptBookItemBinding>inflateInternal(inflater, 2131493012, root, attachToRoot, component);
  }

  @NonNull
  public static ExcerptBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExcerptBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the inflated root is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ExcerptBookItemBinding>inflateInternal(inflater, 2131493012, null, false, component);
  }

  public static ExcerptBookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExcerptBookItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExcerptBookItemBinding)bind(component, view, 2131493012);
  }
}
