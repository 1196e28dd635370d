/*
 * Declares the two views of markdown_item, a background ImageView and a MarkdownView, as final
 * fields set once by the subclass constructor. The layout has no bindable variables, so callers
 * work with the views directly. Each inflate and bind overload resolves to R.layout.markdown_item
 * and uses DataBindingUtil's default component when none is passed.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.markdown.MarkdownView;

/**
 * Data-binding base for markdown_item, one page of a chapter over the theme's background image.
 */
public abstract class MarkdownItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final MarkdownView markdownView;

  /**
   * The subclass passes the background view first and the markdown view second; super takes only
   * the component, the root and the observed-field count.
   */
  protected MarkdownItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundView, MarkdownView markdownView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.markdownView = markdownView;
  }

  @NonNull
  public static MarkdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarkdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarkdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates markdown_item under root, attaching it only when attachToRoot is true, and casts
    // the returned binding to this type.
    return ViewDataBinding.<MarkdownItemBinding>inflateInternal(inflater, R.layout.markdown_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MarkdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MarkdownItemBinding>inflateInternal(inflater, R.layout.markdown_item, null, false, component);
  }

  public static MarkdownItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkdownItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated markdown_item layout, and the binding returned for
    // it is cast to this type.
    return (MarkdownItemBinding)bind(component, view, R.layout.markdown_item);
  }
}
