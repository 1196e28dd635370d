/*
 * Declares the binding contract for the wanted-book list row. It holds five views captured at
 * construction and one bindable WantBook. Its static inflate and bind overloads all resolve to the
 * book_want_item_layout id through the ViewDataBinding helpers. Forms without a component use
 * DataBindingUtil's default component. The subclass implements setWant, which must be used instead
 * of assigning mWant so the views refresh.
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
import cn.valtatra.reader.entity.bean.WantBook;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BookWantItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ShapeableImageView bookCoverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final BoldTextView titleText;

  /**
   * topLine is typed as a plain View, so only generic View properties are reachable through it.
   */
  @NonNull
  public final View topLine;

  /**
   * Holds whatever setWant last stored, null included; getWant returns it unchanged.
   */
  @Bindable
  public WantBook mWant;

  public BookWantItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ShapeableImageView bookCoverImage, TextView dateText,
      BoldTextView titleText, View topLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.bookCoverImage = bookCoverImage;
    this.dateText = dateText;
    this.titleText = titleText;
    this.topLine = topLine;
  }

  public abstract void setWant(@Nullable WantBook want);

  @Nullable
  public WantBook getWant() {
    return mWant;
  }

  @NonNull
  public static BookWantItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookWantItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookWantItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BookWantItemLayoutBinding)inflateInternal(inflater, R.layout.book_want_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BookWantItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the row comes back detached for the caller to add.
    return (BookWantItemLayoutBinding)inflateInternal(inflater, R.layout.book_want_item_layout, null, false, component);
  }

  public static BookWantItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookWantItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from book_want_item_layout.
    return (BookWantItemLayoutBinding)bind(component, view, R.layout.book_want_item_layout);
  }
}
