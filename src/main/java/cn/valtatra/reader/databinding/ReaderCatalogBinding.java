/*
 * Gives typed access to the reader_catalog layout: a recycler, and a progress area with a seek
 * bar, a layout, a background container and a bar view, plus one bindable ReaderPaint. The
 * implementation in this package writes colours from the paint's theme to these views. Callers get
 * an instance through the static inflate or bind factories, which pass R.layout.reader_catalog and
 * a supplied or default component to ViewDataBinding.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;

import app.paint.ReaderPaint;

public abstract class ReaderCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout progressBackgroundView;

  /**
   * Declared as a plain View, so only View methods are available; it is coloured through its
   * background tint.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the last paint passed to setPaint and is null until one is set.
   */
  @Bindable
  public ReaderPaint mPaint;

  public ReaderCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout progressBackgroundView, View progressBar, LinearLayout progressLayout,
      SeekBar progressSeekBar, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBackgroundView = progressBackgroundView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressSeekBar = progressSeekBar;
    this.recycler = recycler;
  }

  /**
   * The implementation stores the paint in mPaint and schedules a rebind that recolours the
   * backgrounds and the progress area from its theme.
   */
  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @NonNull
  public static ReaderCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and it is the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the hierarchy is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ReaderCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderCatalogBinding>inflateInternal(inflater, R.layout.reader_catalog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReaderCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReaderCatalogBinding>inflateInternal(inflater, R.layout.reader_catalog, null, false, component);
  }

  /**
   * The generic bind result is cast, so view must be the root of a hierarchy inflated from
   * R.layout.reader_catalog.
   */
  @Deprecated
  public static ReaderCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderCatalogBinding)bind(component, view, R.layout.reader_catalog);
  }
}
