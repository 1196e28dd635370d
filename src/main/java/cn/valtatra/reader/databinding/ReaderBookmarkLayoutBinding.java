/*
 * Gives typed access to the reader_bookmark_layout layout, whose root is a RecyclerView exposed as
 * recycler; the layout has no bindable variables. The static inflate and bind factories all reach
 * ViewDataBinding with R.layout.reader_bookmark_layout, using either a supplied component or the
 * default one from DataBindingUtil.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;

public abstract class ReaderBookmarkLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * The recycler is the root of the layout and arrives already resolved; the constructor only
   * stores it.
   */
  public ReaderBookmarkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * root supplies layout parameters, and it becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static ReaderBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, using the default component.
   */
  @NonNull
  public static ReaderBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ReaderBookmarkLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderBookmarkLayoutBinding>inflateInternal(inflater, R.layout.reader_bookmark_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReaderBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReaderBookmarkLayoutBinding>inflateInternal(inflater, R.layout.reader_bookmark_layout, null, false, component);
  }

  /**
   * The generic bind result is cast, so view must be the root of a hierarchy inflated from this
   * layout.
   */
  @Deprecated
  public static ReaderBookmarkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderBookmarkLayoutBinding)bind(component, view, R.layout.reader_bookmark_layout);
  }
}
