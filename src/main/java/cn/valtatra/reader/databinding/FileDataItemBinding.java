/*
 * Declares the data-binding holder for file_data_item, exposing a chapter text, an icon and a path
 * text, with the FileData to show held in mFile. The plain factory methods forward to the
 * deprecated overloads with the default binding component. Those overloads inflate or bind through
 * ViewDataBinding for R.layout.file_data_item. A concrete subclass implements setFile and the view
 * updates.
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
import cn.valtatra.reader.model.storage.FileData;

public abstract class FileDataItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView chapterText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView pathText;

  /**
   * Read here only by getFile. Set it through setFile, which subclasses implement; writing the
   * field directly bypasses them.
   */
  @Bindable
  public FileData mFile;

  public FileDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chapterText, ImageView iconView, TextView pathText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterText = chapterText;
    this.iconView = iconView;
    this.pathText = pathText;
  }

  public abstract void setFile(@Nullable FileData file);

  @Nullable
  public FileData getFile() {
    return mFile;
  }

  @NonNull
  public static FileDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is accepted; the item is then inflated without its parent's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FileDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FileDataItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FileDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FileDataItemBinding>inflateInternal(inflater, R.layout.file_data_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FileDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FileDataItemBinding>inflateInternal(inflater, R.layout.file_data_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FileDataItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a file_data_item layout, because bind maps it by that layout id.
    return bind(component, view, R.layout.file_data_item);
  }
}
