/*
 * Declares the views and the paint variable of the reader excerpt layout, and the ways to obtain a
 * binding for it. A binding comes either from inflating R.layout.reader_excerpt or from binding an
 * already inflated view, each routed through the default binding component unless one is given.
 * Subclasses supply setPaint, which must store the value in mPaint for getPaint to return it.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;

import app.paint.ReaderPaint;

public abstract class ReaderExcerptBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the last paint passed to setPaint, and is null until one is set.
   */
  @Bindable
  public ReaderPaint mPaint;

  public ReaderExcerptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recycler = recycler;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  /**
   * With attachToRoot false, root still supplies layout parameters, but the inflated view is not
   * added to it.
   */
  @NonNull
  public static ReaderExcerptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderExcerptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderExcerptBinding>inflateInternal(inflater, R.layout.reader_excerpt, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderExcerptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderExcerptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a parent and must
    // be added by the caller.
    return ViewDataBinding.<ReaderExcerptBinding>inflateInternal(inflater, R.layout.reader_excerpt, null, false, component);
  }

  public static ReaderExcerptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderExcerptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.reader_excerpt, since the lookup
    // is made for that layout id.
    return (ReaderExcerptBinding)bind(component, view, R.layout.reader_excerpt);
  }
}
