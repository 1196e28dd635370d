/*
 * Declares the seven views of the expand dialog layout, including a ShapeableImageView cover and a
 * BoldTextView title, and two bindable variables: a Book and a ReaderPaint. Subclasses implement
 * setBook and setPaint, which store into mBook and mPaint for the getters to return. The static
 * inflate overloads inflate R.layout.reader_expand_dialog, and bind wraps a view already inflated
 * from it. Each uses the default binding component unless one is given.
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
import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.paint.ReaderPaint;

public abstract class ReaderExpandDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView coverView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final BoldTextView titleView;

  /**
   * The last book handed to setBook, or null before any call.
   */
  @Bindable
  public Book mBook;

  @Bindable
  public ReaderPaint mPaint;

  /**
   * The order of views here must match the order in which the subclass passes its casts from the
   * bindings array. Swapping two views of the same type would still compile but would bind the
   * wrong view.
   */
  public ReaderExpandDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorView, ImageView closeButton, ConstraintLayout contentLayout,
      ShapeableImageView coverView, RecyclerView recycler, TextView timeView,
      BoldTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorView = authorView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.coverView = coverView;
    this.recycler = recycler;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  public abstract void setBook(@Nullable Book book);

  @Nullable
  public Book getBook() {
    return mBook;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @NonNull
  public static ReaderExpandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderExpandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. When root is null, nothing
    // is attached.
    return ViewDataBinding.<ReaderExpandDialogBinding>inflateInternal(inflater, R.layout.reader_expand_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderExpandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderExpandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReaderExpandDialogBinding>inflateInternal(inflater, R.layout.reader_expand_dialog, null, false, component);
  }

  public static ReaderExpandDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderExpandDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from R.layout.reader_expand_dialog.
    return (ReaderExpandDialogBinding)bind(component, view, R.layout.reader_expand_dialog);
  }
}
