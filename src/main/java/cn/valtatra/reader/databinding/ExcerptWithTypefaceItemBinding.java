/*
 * Holds the chapter, colour, comment and content views of an excerpt row together with the bound
 * excerpt, and provides the static inflate and bind entry points for it. Overloads without a
 * component pass the library default component on, and the ones with a component call
 * inflateInternal with one fixed layout id. bind casts the library's bind result for that id.
 * setExcerpt is left to a subclass, which writes mExcerpt for getExcerpt to return.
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

import cn.valtatra.reader.model.entity.Excerpt;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;

public abstract class ExcerptWithTypefaceItemBinding extends ViewDataBinding {
  @NonNull
  public final BoldTextView chapterText;

  @NonNull
  public final View colorView;

  @NonNull
  public final JustifyTextView commentText;

  @NonNull
  public final JustifyTextView contentText;

  /**
   * The only bindable variable in this class; no paint variable is declared here.
   */
  @Bindable
  public Excerpt mExcerpt;

  /**
   * The field count goes to the base class; the views arrive already found and are kept as final
   * fields.
   */
  public ExcerptWithTypefaceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BoldTextView chapterText, View colorView, JustifyTextView commentText,
      JustifyTextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterText = chapterText;
    this.colorView = colorView;
    this.commentText = commentText;
    this.contentText = contentText;
  }

  public abstract void setExcerpt(@Nullable Excerpt excerpt);

  @Nullable
  public Excerpt getExcerpt() {
    return mExcerpt;
  }

  @NonNull
  public static ExcerptWithTypefaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component lets callers skip passing one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExcerptWithTypefaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExcerptWithTypefaceItemBinding>inflateInternal(inflater, 2131493015, root, attachToRoot, component);
  }

  @NonNull
  public static ExcerptWithTypefaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExcerptWithTypefaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ExcerptWithTypefaceItemBinding>inflateInternal(inflater, 2131493015, null, false, component);
  }

  public static ExcerptWithTypefaceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExcerptWithTypefaceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExcerptWithTypefaceItemBinding)bind(component, view, 2131493015);
  }
}
