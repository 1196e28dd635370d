/*
 * Declares the views and the book variable for a search result row, plus static factories that
 * inflate or bind the row layout. The constructor takes the author, cover and title views already
 * located by a subclass. The subclass implements setBook, which fills mBook for getBook to return.
 * Each inflate and bind overload without a component fills in DataBindingUtil's default component
 * and forwards to the overload that takes one.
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
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.transcode.entity.SearchResult;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class SearchResultItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ShapeableImageView bookCoverImage;

  @NonNull
  public final BoldTextView titleText;

  @Bindable
  public SearchResult mBook;

  public SearchResultItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ShapeableImageView bookCoverImage, BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.bookCoverImage = bookCoverImage;
    this.titleText = titleText;
  }

  public abstract void setBook(@Nullable SearchResult book);

  @Nullable
  public SearchResult getBook() {
    return mBook;
  }

  @NonNull
  public static SearchResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always passes the row layout id, so the returned binding belongs to that layout whatever
    // parent is given.
    return ViewDataBinding.<SearchResultItemLayoutBinding>inflateInternal(inflater, R.layout.search_result_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated row is left detached for the caller to
    // add.
    return ViewDataBinding.<SearchResultItemLayoutBinding>inflateInternal(inflater, R.layout.search_result_item_layout, null, false, component);
  }

  public static SearchResultItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree of this layout instead of inflating a new one; the result is
    // cast to this type.
    return (SearchResultItemLayoutBinding)bind(component, view, R.layout.search_result_item_layout);
  }
}
