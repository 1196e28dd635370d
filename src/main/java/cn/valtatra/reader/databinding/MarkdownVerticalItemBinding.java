/*
 * Declares the single MarkdownView of markdown_vertical_item as a final field set by the subclass
 * constructor; the layout has no bindable variables. Each inflate and bind overload resolves to
 * R.layout.markdown_vertical_item, falls back to DataBindingUtil's default component when none is
 * given, and casts the result to this type.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.markdown.MarkdownView;

/**
 * Data-binding base for markdown_vertical_item, one chapter in vertical scrolling.
 */
public abstract class MarkdownVerticalItemBinding extends ViewDataBinding {
  @NonNull
  public final MarkdownView markdownView;

  /**
   * The only view comes from the subclass; super receives just the component, the root and the
   * count of observed fields.
   */
  protected MarkdownVerticalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MarkdownView markdownView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markdownView = markdownView;
  }

  @NonNull
  public static MarkdownVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarkdownVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarkdownVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches the layout only when attachToRoot is true.
    return ViewDataBinding.<MarkdownVerticalItemBinding>inflateInternal(inflater, R.layout.markdown_vertical_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MarkdownVerticalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MarkdownVerticalItemBinding>inflateInternal(inflater, R.layout.markdown_vertical_item, null, false, component);
  }

  public static MarkdownVerticalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkdownVerticalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated markdown_vertical_item layout, and the binding
    // returned for it is cast to this type.
    return (MarkdownVerticalItemBinding)bind(component, view, R.layout.markdown_vertical_item);
  }
}
