/*
 * Declares the data-binding contract for preview_purify_layout: typed handles to five views plus
 * one bindable Purify variable. Every inflate and bind overload passes the layout id to
 * ViewDataBinding, with DataBindingUtil's default component unless the caller supplies one. A
 * subclass such as PreviewPurifyLayoutBindingImpl implements setPurify and does the view updates.
 * getPurify only returns the stored field and starts no binding work.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Purify;

public abstract class PreviewPurifyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout purifyLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View spaceView;

  /**
   * Holds the value last passed to setPurify and stays null until one is set. The subclass reads
   * it directly when it rebinds.
   */
  @Bindable
  public Purify mPurify;

  /**
   * The five views come in already located, and this constructor only stores them.
   */
  public PreviewPurifyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, ImageView iconView, ConstraintLayout purifyLayout,
      RecyclerView recycler, View spaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.iconView = iconView;
    this.purifyLayout = purifyLayout;
    this.recycler = recycler;
    this.spaceView = spaceView;
  }

  /**
   * Implementations store the value, mark the binding dirty and schedule a rebind. The views
   * change on the next binding pass, not during this call.
   */
  public abstract void setPurify(@Nullable Purify purify);

  @Nullable
  public Purify getPurify() {
    return mPurify;
  }

  @NonNull
  public static PreviewPurifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreviewPurifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged. A null root with false inflates the layout standalone,
    // which is what the one-argument overload does.
    return ViewDataBinding.<PreviewPurifyLayoutBinding>inflateInternal(inflater, R.layout.preview_purify_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PreviewPurifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreviewPurifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PreviewPurifyLayoutBinding>inflateInternal(inflater, R.layout.preview_purify_layout, null, false, component);
  }

  public static PreviewPurifyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewPurifyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general result of ViewDataBinding.bind for this layout id to the concrete binding
    // type.
    return (PreviewPurifyLayoutBinding)bind(component, view, R.layout.preview_purify_layout);
  }
}
