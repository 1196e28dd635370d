/*
 * Declares the typed fields and entry points of a data binding item layout that shows one
 * BookBackup with its cover, title and author. The views come from the data binding runtime
 * through inflateInternal or bind against R.layout.book_backup_item. The @Bindable backup value is
 * held in mBackup and returned by getBackup. The non-deprecated overloads pass DataBindingUtil's
 * default component.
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
import cn.valtatra.reader.entity.bean.BookBackup;
import cn.valtatra.reader.widget.BoldTextView;

public abstract class BookBackupItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView bookCoverImage;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Has no initializer, so it reads null until a subclass stores a value.
   */
  @Bindable
  public BookBackup mBackup;

  /**
   * _localFieldCount is passed to ViewDataBinding, which uses it to size its table of observed
   * fields.
   */
  public BookBackupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ImageView bookCoverImage, BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.bookCoverImage = bookCoverImage;
    this.titleText = titleText;
  }

  /**
   * Abstract, so the concrete binding decides how the new value is stored and when the views are
   * refreshed.
   */
  public abstract void setBackup(@Nullable BookBackup backup);

  @Nullable
  public BookBackup getBackup() {
    return mBackup;
  }

  @NonNull
  public static BookBackupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookBackupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookBackupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookBackupItemBinding>inflateInternal(inflater, R.layout.book_backup_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BookBackupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookBackupItemBinding>inflateInternal(inflater, R.layout.book_backup_item, null, false, component);
  }

  public static BookBackupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookBackupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding class registered for R.layout.book_backup_item and casts the result to
    // this type.
    return (BookBackupItemBinding)bind(component, view, R.layout.book_backup_item);
  }
}
