/*
 * Declares the binding contract for a bookmark content row with two inputs: a ReaderPaint for
 * styling and a Bookmark.Content for text. Three views are captured at construction. Both inputs
 * are bindable fields with getters, while their setters are abstract so the concrete subclass can
 * turn each change into a rebind. The static inflate and bind overloads all resolve to
 * bookmark_content_item_layout, using DataBindingUtil's default component when none is given.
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
import cn.valtatra.reader.entity.bean.Bookmark;
import cn.valtatra.reader.widget.JustifyTextView;

import app.paint.ReaderPaint;

public abstract class BookmarkContentItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentText;

  @NonNull
  public final JustifyTextView contentText;

  @NonNull
  public final View iconView;

  /**
   * Styling input, read by the subclass for text color, typeface and tints, independently of the
   * shown content.
   */
  @Bindable
  public ReaderPaint mPaint;

  /**
   * Text input; changing it through setContent refreshes only the content-dependent views.
   */
  @Bindable
  public Bookmark.Content mContent;

  public BookmarkContentItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commentText, JustifyTextView contentText, View iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentText = commentText;
    this.contentText = contentText;
    this.iconView = iconView;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  public abstract void setContent(@Nullable Bookmark.Content content);

  @Nullable
  public Bookmark.Content getContent() {
    return mContent;
  }

  @NonNull
  public static BookmarkContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookmarkContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BookmarkContentItemLayoutBinding)inflateInternal(inflater, R.layout.bookmark_content_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BookmarkContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BookmarkContentItemLayoutBinding)inflateInternal(inflater, R.layout.bookmark_content_item_layout, null, false, component);
  }

  public static BookmarkContentItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookmarkContentItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from bookmark_content_item_layout.
    return (BookmarkContentItemLayoutBinding)bind(component, view, R.layout.bookmark_content_item_layout);
  }
}
