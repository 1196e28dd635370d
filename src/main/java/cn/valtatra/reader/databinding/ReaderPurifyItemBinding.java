/*
 * Declares the views and the Purify variable of the reader_purify_item layout, and offers static
 * inflate and bind helpers that create or attach the concrete binding for that layout. The view
 * fields are fixed at construction. mPurify changes only through setPurify, which the implementing
 * class overrides to schedule a rebind.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Purify;

public abstract class ReaderPurifyItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView iconView;

  /**
   * Holds the last value given to setPurify; the implementing class reads it in executeBindings,
   * and getPurify returns it.
   */
  @Bindable
  public Purify mPurify;

  public ReaderPurifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.iconView = iconView;
  }

  public abstract void setPurify(@Nullable Purify purify);

  @Nullable
  public Purify getPurify() {
    return mPurify;
  }

  @NonNull
  public static ReaderPurifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component; the overloads below all end in inflateInternal
    // or bind with R.layout.reader_purify_item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderPurifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from this layout rather than inflating a new one.
   */
  public static ReaderPurifyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderPurifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderPurifyItemBinding>inflateInternal(inflater, R.layout.reader_purify_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderPurifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ReaderPurifyItemBinding>inflateInternal(inflater, R.layout.reader_purify_item, null, false, component);
  }

  @Deprecated
  public static ReaderPurifyItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderPurifyItemBinding)bind(component, view, R.layout.reader_purify_item);
  }
}
