/*
 * Declares the four TextViews of markdown_error (the change-source and retry buttons, the code
 * text and the error message) together with the Page and ReaderPaint variables they are bound
 * from. A subclass implements setPage and setPaint by storing the value in mPage and mPaint, which
 * the getters return. The inflate and bind overloads all resolve to R.layout.markdown_error and
 * fall back to DataBindingUtil's default component when none is passed.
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
import app.paint.Markdown.Page;
import app.paint.ReaderPaint;
import cn.valtatra.reader.R;

/**
 * Data-binding base for markdown_error, the page shown when a chapter fails to load, in the paint's
 * content colour and typeface.
 */
public abstract class MarkdownErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeSourceButton;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final TextView retryButton;

  @Bindable
  protected Page mPage;

  @Bindable
  protected ReaderPaint mPaint;

  /**
   * The four views arrive from the subclass in this parameter order; super receives only the
   * component, the root and the count of observed fields.
   */
  protected MarkdownErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView changeSourceButton, TextView codeText, TextView errorMessageText, TextView retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeSourceButton = changeSourceButton;
    this.codeText = codeText;
    this.errorMessageText = errorMessageText;
    this.retryButton = retryButton;
  }

  public abstract void setPage(@Nullable Page page);

  @Nullable
  public Page getPage() {
    return mPage;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @NonNull
  public static MarkdownErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarkdownErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarkdownErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates markdown_error under root, attaching it only when attachToRoot is true, and returns
    // the binding cast to this type.
    return ViewDataBinding.<MarkdownErrorBinding>inflateInternal(inflater, R.layout.markdown_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MarkdownErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MarkdownErrorBinding>inflateInternal(inflater, R.layout.markdown_error, null, false, component);
  }

  public static MarkdownErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkdownErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated markdown_error layout, and the binding returned for
    // it is cast to this type.
    return (MarkdownErrorBinding)bind(component, view, R.layout.markdown_error);
  }
}
