/*
 * Data-binding type for a list item that shows one BaiduFile in two TextViews and an ImageView.
 * The file variable lives in the bindable field mFile. A subclass implements setFile so that
 * assigning it schedules a refresh of the views, while getFile just reads the field. The static
 * factories forward to the deprecated overloads with DataBindingUtil's default component, which
 * inflate or bind the baidu_file_item layout through ViewDataBinding.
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
import cn.valtatra.reader.model.baidu.BaiduFile;

public abstract class BaiduFileItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView chapterText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView pathText;

  /**
   * Written by setFile in the subclass. Null is allowed: the views are then bound with null texts
   * and icon resource ID 0.
   */
  @Bindable
  public BaiduFile mFile;

  public BaiduFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chapterText, ImageView iconView, TextView pathText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterText = chapterText;
    this.iconView = iconView;
    this.pathText = pathText;
  }

  /**
   * The implementation stores the file in mFile and requests a rebind. The views change only when
   * executeBindings later runs.
   */
  public abstract void setFile(@Nullable BaiduFile file);

  @Nullable
  public BaiduFile getFile() {
    return mFile;
  }

  @NonNull
  public static BaiduFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaiduFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaiduFileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaiduFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaiduFileItemBinding>inflateInternal(inflater, R.layout.baidu_file_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BaiduFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaiduFileItemBinding>inflateInternal(inflater, R.layout.baidu_file_item, null, false, component);
  }

  @Deprecated
  public static BaiduFileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts ViewDataBinding's result, so the view must come from the baidu_file_item layout.
    return (BaiduFileItemBinding)bind(component, view, R.layout.baidu_file_item);
  }
}
