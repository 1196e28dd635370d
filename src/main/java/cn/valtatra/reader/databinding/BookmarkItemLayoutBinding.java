/*
 * Declares the typed view holder for the bookmark item layout. It exposes the child RecyclerView
 * and the title text view and holds the paint and bookmark values that the layout reads. It also
 * offers static factories that inflate the layout or bind an existing view. Subclasses supply
 * setPaint and setBookmark to store a value and schedule a rebind, while the getters only return
 * the stored fields. The short inflate and bind overloads pass DataBindingUtil's default component
 * to the deprecated overloads, which hand the layout resource to the ViewDataBinding base.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Bookmark;
import cn.valtatra.reader.widget.BoldTextView;

import app.paint.ReaderPaint;

public abstract class BookmarkItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView childRecycler;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Holds the last value given to setPaint and may be null; the implementation reads it when
   * bindings run.
   */
  @Bindable
  public ReaderPaint mPaint;

  @Bindable
  public Bookmark mBookmark;

  /**
   * The subclass passes in child views it has already located, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public BookmarkItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView childRecycler, BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childRecycler = childRecycler;
    this.titleText = titleText;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  public abstract void setBookmark(@Nullable Bookmark bookmark);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @Nullable
  public Bookmark getBookmark() {
    return mBookmark;
  }

  @NonNull
  public static BookmarkItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component set through
    // DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BookmarkItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookmarkItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookmarkItemLayoutBinding>inflateInternal(inflater, R.layout.bookmark_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookmarkItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookmarkItemLayoutBinding>inflateInternal(inflater, R.layout.bookmark_item_layout, null, false, component);
  }

  @Deprecated
  public static BookmarkItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a binding for this layout resource, and the cast assumes the view came
    // from bookmark_item_layout.
    return (BookmarkItemLayoutBinding)bind(component, view, R.layout.bookmark_item_layout);
  }
}
