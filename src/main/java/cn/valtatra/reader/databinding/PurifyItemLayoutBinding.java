/*
 * Binds the purify_item_layout layout, holds one Purify entity in mPurify and exposes the content
 * TextView and the icon ImageView as public fields. The overloads that take no component pass
 * DataBindingUtil's default to the deprecated overloads. Those give the layout resource to
 * ViewDataBinding, either to inflate a new hierarchy or to bind one that is already inflated.
 * setPurify is left abstract for the subclass, which records the change and schedules a rebind;
 * getPurify returns the field as last set.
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

import cn.valtatra.reader.model.entity.Purify;

public abstract class PurifyItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView iconView;

  @Bindable
  public Purify mPurify;

  public PurifyItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass supplies both views from its lookup array; they are stored as given and never
    // reassigned.
    this.contentText = contentText;
    this.iconView = iconView;
  }

  public abstract void setPurify(@Nullable Purify purify);

  @Nullable
  public Purify getPurify() {
    return mPurify;
  }

  @NonNull
  public static PurifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PurifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PurifyItemLayoutBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.purify_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PurifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PurifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves adding the returned root to a container to the
    // caller.
    return ViewDataBinding.<PurifyItemLayoutBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.purify_item_layout, null, false, component);
  }

  public static PurifyItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurifyItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from the purify_item_layout layout.
    return (PurifyItemLayoutBinding)bind(component, view, cn.valtatra.reader.R.layout.purify_item_layout);
  }
}
