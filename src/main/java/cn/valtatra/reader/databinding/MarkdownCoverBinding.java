/*
 * Declares the views and variables bound in markdown_cover: one summary TextView, and the Book and
 * ReaderPaint it is filled from. A subclass supplies setBook and setPaint, which store the value
 * in the protected fields that the getters return. Each inflate and bind overload resolves to
 * R.layout.markdown_cover, using either the given component or DataBindingUtil's default one, so
 * every route yields the same binding type.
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
import app.paint.ReaderPaint;
import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Book;

/**
 * Data-binding base for markdown_cover, the page before the first chapter: the book's summary in
 * the paint's content colour and typeface.
 */
public abstract class MarkdownCoverBinding extends ViewDataBinding {
  @NonNull
  public final TextView summaryText;

  @Bindable
  protected Book mBook;

  @Bindable
  protected ReaderPaint mPaint;

  protected MarkdownCoverBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryText = summaryText;
  }

  public abstract void setBook(@Nullable Book book);

  @Nullable
  public Book getBook() {
    return mBook;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @NonNull
  public static MarkdownCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarkdownCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarkdownCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the returned class; inflateInternal inflates the layout under root
    // and adds it there only when attachToRoot is true.
    return ViewDataBinding.<MarkdownCoverBinding>inflateInternal(inflater, R.layout.markdown_cover, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MarkdownCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MarkdownCoverBinding>inflateInternal(inflater, R.layout.markdown_cover, null, false, component);
  }

  public static MarkdownCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkdownCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated markdown_cover layout, and the binding returned for
    // it is cast to this base type.
    return (MarkdownCoverBinding)bind(component, view, R.layout.markdown_cover);
  }
}
