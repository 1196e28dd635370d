/*
 * Declares the data-bound binding for the webdav_file_item layout: two TextViews and an ImageView,
 * plus a bindable WebDAVFile held in mFile. The static inflate and bind methods all route through
 * the Deprecated overloads, which pass the layout id and a binding component to ViewDataBinding.
 * The non-deprecated ones supply DataBindingUtil's default component. setFile is abstract, so the
 * subclass decides how a new file marks views for rebinding.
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
import cn.valtatra.reader.model.webdav.WebDAVFile;

public abstract class WebdavFileItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView chapterText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView pathText;

  /**
   * Written by the subclass's setFile and read back by getFile; null means no file is bound.
   */
  @Bindable
  public WebDAVFile mFile;

  /**
   * The view arguments become the public fields unchanged, and the first three values pass
   * straight through to ViewDataBinding.
   */
  public WebdavFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chapterText, ImageView iconView, TextView pathText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterText = chapterText;
    this.iconView = iconView;
    this.pathText = pathText;
  }

  public abstract void setFile(@Nullable WebDAVFile file);

  @Nullable
  public WebDAVFile getFile() {
    return mFile;
  }

  @NonNull
  public static WebdavFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebdavFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WebdavFileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebdavFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebdavFileItemBinding>inflateInternal(inflater, R.layout.webdav_file_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WebdavFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebdavFileItemBinding>inflateInternal(inflater, R.layout.webdav_file_item, null, false, component);
  }

  @Deprecated
  public static WebdavFileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind is keyed by the webdav_file_item layout id, and its result is cast to
    // this type.
    return (WebdavFileItemBinding)bind(component, view, R.layout.webdav_file_item);
  }
}
